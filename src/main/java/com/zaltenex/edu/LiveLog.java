package com.zaltenex.edu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the live classroom writes its log files: one folder, each file named after its module.
 */
public class LiveLog {

    public static File logDir;

    /** Paths of the log files whose name starts with module; none when no folder is set. */
    public static List<String> getLogFilePaths(String module) {
        List<String> paths = new ArrayList<>();
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(module)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}

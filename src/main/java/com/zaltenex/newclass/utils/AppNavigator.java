package com.zaltenex.newclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.data.server.entity.CheckPointLessonWeiKeTask;
import com.zaltenex.newclass.download.DownloadingActivity;
import com.zaltenex.newclass.ui.about.MineAboutActivity;
import com.zaltenex.newclass.ui.feedback.FeedBackActivity;
import com.zaltenex.newclass.ui.help.UseHelpActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.setup.SetupActivity;
import com.zaltenex.newclass.videov1.VideoPlayerActivity;
import com.zaltenex.newclass.videov1.bean.DownloadResourceBean;

import java.io.File;
import java.util.ArrayList;

import com.yy.android.educommon.log.Logger;
import lib.util.file.FileDeleter;

/**
 * 处理界面跳转
 */
@Deprecated
public class AppNavigator {

	public static void startAboutActivity(Activity activity, boolean finish) {
		// A null activity starts nothing and skips finish(), leaving only a debug log; the other
		// screen helpers below handle null the same way.
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}
		Intent intent = new Intent(activity, MineAboutActivity.class);
		activity.startActivity(intent);

		// finish() runs only after the new screen has been requested, so with finish true the
		// caller leaves the back stack; with false, Back returns to it.
		if(finish)
			activity.finish();
	}

	public static void startDownloadingActivity(Activity activity, boolean finish) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(activity, DownloadingActivity.class);
		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}

	public static void startFeedBackActivity(Activity activity, boolean finish) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(activity, FeedBackActivity.class);
		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}

	public static void startHomeActivity(Activity activity, boolean finish) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(activity, HomeActivity.class);
		// Forwards the launch bundle from the intent that opened the current activity, and only
		// when one is present, so HomeActivity finds it under the same key.
		if (activity.getIntent().getBundleExtra("zaltenex.intent.extra.LAUNCH_BUNDLE") != null) {
			intent.putExtra("zaltenex.intent.extra.LAUNCH_BUNDLE",
					activity.getIntent().getBundleExtra("zaltenex.intent.extra.LAUNCH_BUNDLE"));
		}
		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}


	public static void startSetupActivity(Activity activity, boolean finish) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(activity, SetupActivity.class);
		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}

	public static void startUseHelpActivity(Activity activity, boolean finish, int type) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(activity, UseHelpActivity.class);
		// The type value is passed unchanged, for UseHelpActivity to read as "type".
		intent.putExtra("type", type);
		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}

	public static void startTaskVideoPlayer(Activity activity,
											String taskName,
											int taskId,
											int taskType,
											int lessonId,
											int courseId) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		// This helper and most player helpers below set FLAG_ACTIVITY_NEW_TASK; only
		// startVideoPlayerWithOptions, and startVideoPlayer through it, leave the flags unset.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		// Mode 4 is sent here without a url extra; startTaskUrlVideoPlayer uses the same mode but
		// also sends url and cache_file_dir.
		intent.putExtra("mode", 4);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("name", taskName);
		activity.startActivity(intent);
	}
	
	public static void startVideoPlayer(Activity activity, boolean finish, String url, String title, 
			int lessonId, int courseId, long seekPos, String className, String categoryName,
			boolean isSupportDownload) {
		if(activity == null) {
			Logger.d("", "Activity is null!");
			return;
		}
		// Delegates with goodsId and categoryId both 0, so callers of this entry point always send
		// those two extras as 0.
		startVideoPlayerWithOptions(activity, finish, url, title, lessonId, courseId, seekPos, className,
				categoryName, isSupportDownload, 0, 0);
	}
	
	public static void startVideoPlayerWithOptions(Activity activity, boolean finish, String url, String title, 
			int lessonId, int courseId, long seekPos, String className, String categoryName,
			boolean isSupportDownload, int goodsId, int categoryId) {
		// cacheFileDir stays empty unless the url names an existing local file, and it is sent
		// even when it is empty.
		String cacheFileDir = "";
		if(TextUtils.isEmpty(url)) {
			url = null;
		} else {
			Logger.info("", "Play url: %s ", url);
			if(FileDeleter.exists(url)) {
				File f = new File(url);
				cacheFileDir = f.getParent();
				url = "file://" + url;
			} else if(!url.startsWith("http")) {
				url = null;
			}
		}

		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		// The url may be null at this point, so the player gets a null url extra instead of an
		// empty or unplayable string.
		intent.putExtra("url", url);
		intent.putExtra("name", title);
		intent.putExtra("mode", 1);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("position", seekPos);
		intent.putExtra("class_name", className);
		intent.putExtra("category_name", categoryName);

		intent.putExtra("extra_goods_id", goodsId);
		intent.putExtra("extra_category_id", categoryId);
		intent.putExtra("extra_support_download", isSupportDownload);
		intent.putExtra("cache_file_dir", cacheFileDir);

		activity.startActivity(intent);

		if(finish)
			activity.finish();
	}

	public static void startVideoPlayerFromUrl(Context context, String url,
		String title, int lessonId, int courseId, long seekPos) {
		if(context == null) {
			Logger.d("", "Activity is null!");
			return;
		}

		Intent intent = new Intent(context, VideoPlayerActivity.class);
		// context may be any Context, not only an Activity, and starting an activity from a
		// non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The url is passed as given, without
		// the local-file and http handling.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);
		intent.putExtra("name", title);
		intent.putExtra("mode", 2);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("position", seekPos);
		context.startActivity(intent);
	}

    /**
     * uploadSourceType 为 2/3/4/6 时传 1，其余传 0
     */
    public static void startVideoPlayerWithUploadType(Context context, String url,
                                                      String title, int lessonId, int courseId, long seekPos, int uploadSourceType) {
        if (context == null) {
            Logger.d("", "Activity is null!");
            return;
        }

        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("name", title);
        intent.putExtra("mode", 2);
        intent.putExtra("lid", lessonId);
        intent.putExtra("cid", courseId);
        intent.putExtra("position", seekPos);
        // Trace: 3 fails the first test, then matches the list and gives 1. Both 1 and 5 give 0.
        intent.putExtra("uploadSourceType", uploadSourceType == 1 ? 0
                : (uploadSourceType == 2 || uploadSourceType == 3 || uploadSourceType == 4 || uploadSourceType == 6 ? 1 : 0));
        context.startActivity(intent);
    }

	public static void startWeikePlayList(Activity activity, String taskName,
										  int taskId, int taskType, int lessonId, int courseId,
										  CheckPointLessonWeiKeTask weiKeTask,
										  ArrayList<DownloadResourceBean> playList) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		intent.putExtra("mode", 5);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		// weikeInfo and playList are put only when they are non-null, so when one is missing the
		// player finds no such key.
		if (weiKeTask != null) {
			intent.putExtra("weikeInfo", weiKeTask);
		}
		if (playList != null) {
			intent.putExtra("playList", playList);
		}
		intent.putExtra("name", taskName);
		activity.startActivity(intent);
	}

	public static void startWeikePlayListWithUrl(Activity activity, String weikeName, String url,
												 int taskId, int taskType, int lessonId,
												 int courseId, CheckPointLessonWeiKeTask weiKeTask,
												 ArrayList<DownloadResourceBean> playList) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);

		// Same url handling as startVideoPlayerWithOptions. It runs after the intent is created
		// but before any extra is put, so the extras get the final url.
		String cacheFileDir = "";
		if(TextUtils.isEmpty(url)) {
			url = null;
		} else {
			Logger.info("", "Play url: %s ", url);
			if(FileDeleter.exists(url)) {
				File f = new File(url);
				cacheFileDir = f.getParent();
				url = "file://" + url;
			} else if(!url.startsWith("http")) {
				url = null;
			}
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		intent.putExtra("mode", 5);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("url", url);
		if (weiKeTask != null) {
			intent.putExtra("weikeInfo", weiKeTask);
		}
		if (playList != null) {
			intent.putExtra("playList", playList);
		}
		intent.putExtra("name", weikeName);
		intent.putExtra("cache_file_dir", cacheFileDir);
		activity.startActivity(intent);
	}

	public static void startTaskUrlVideoPlayer(Activity activity, String playUrl,
											   int taskId,
											   int taskType,
											   int lessonId,
											   int courseId) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);

		String cacheFileDir = "";
		if(TextUtils.isEmpty(playUrl)) {
			playUrl = null;
		} else {
			Logger.info("", "Play url: %s ", playUrl);
			if(FileDeleter.exists(playUrl)) {
				File f = new File(playUrl);
				cacheFileDir = f.getParent();
				playUrl = "file://" + playUrl;
			} else if(!playUrl.startsWith("http")) {
				playUrl = null;
			}
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		intent.putExtra("mode", 4);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("url", playUrl);
		intent.putExtra("cache_file_dir", cacheFileDir);
		activity.startActivity(intent);
	}

	public static void startTaskUrlVideoPlayerWithName(Activity activity, String playUrl,
													   int taskId,
													   int taskType,
													   int lessonId,
													   int courseId,
													   String vtemName) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);

		String cacheFileDir = "";
		if(TextUtils.isEmpty(playUrl)) {
			playUrl = null;
		} else {
			Logger.info("", "Play url: %s ", playUrl);
			if(FileDeleter.exists(playUrl)) {
				File f = new File(playUrl);
				cacheFileDir = f.getParent();
				playUrl = "file://" + playUrl;
			} else if(!playUrl.startsWith("http")) {
				playUrl = null;
			}
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		// Mode 6, where startTaskUrlVideoPlayer uses mode 4 with the same url handling, and this
		// helper also adds the "name" extra.
		intent.putExtra("mode", 6);
		intent.putExtra("lid", lessonId);
		intent.putExtra("cid", courseId);
		intent.putExtra("url", playUrl);
		intent.putExtra("name", vtemName);
		intent.putExtra("cache_file_dir", cacheFileDir);
		activity.startActivity(intent);
	}

	public static void startKnowledgePlayer(Activity activity,
											int taskId,
											int taskType,
											int knowledgeId,
											int lessonId,
											int courseId) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		// Mode 3 adds knowledgeId to the task and lesson ids and sends no url or name.
		intent.putExtra("mode", 3);
		intent.putExtra("lid", lessonId);
		intent.putExtra("knowledgeId", knowledgeId);
		intent.putExtra("cid", courseId);

		activity.startActivity(intent);
	}

	public static void startKnowledgePlayerWithPlayList(Activity activity,
											int taskId,
											int taskType,
											int knowledgeId,
											int lessonId,
											int courseId,
											String videoName,
														CheckPointLessonWeiKeTask weiKeTask,
														ArrayList<DownloadResourceBean> playList) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskType", taskType);
		intent.putExtra("mode", 3);
		intent.putExtra("lid", lessonId);
		intent.putExtra("knowledgeId", knowledgeId);
		intent.putExtra("cid", courseId);
		intent.putExtra("name", videoName);
		// Unlike startWeikePlayList, weikeInfo is put here even when weiKeTask is null; only
		// playList is checked for null.
		intent.putExtra("weikeInfo",weiKeTask);
		if (playList != null) {
			intent.putExtra("playList", playList);
		}

		activity.startActivity(intent);
	}
	
}

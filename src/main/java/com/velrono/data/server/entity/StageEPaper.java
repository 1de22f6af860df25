/*
 * Serializable paper entry with ids, a name, and int flags for unlocked and finished.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class StageEPaper implements Serializable {
    public int is_unlock;
    public int paper_id;
    public int id;
    public String name;
    public int is_finished;
}

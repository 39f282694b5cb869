/*
 * Holds one music track's index, English name and int path, all set at once by the constructor.
 * The track's audio is identified only by the int in path.
 */
package com.alretra.master.entity;

/**
 * One bundled music track: its index, English name and raw resource id (R.raw.*).
 */
public class MusicBean {

    private int    id;
    private String nameEN;
    private int    path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }

    public MusicBean(int id, String nameEN, int path) {
        this.id = id;
        this.nameEN = nameEN;
        this.path = path;
    }
}

/*
 * Describes one training level for a list row: its name, a background drawable, and three icon
 * drawables. TrainingAdapter reads all five values through the getters when binding a row.
 */
package com.obviza.jumprope.training;

public class Training {
    private String name_training;
    /**
     * Drawable resource id shown as the row's main image.
     */
    private int background_training;
    /**
     * Each fire field is a drawable id. TrainingFragment passes yellow or gray fire icons so that
     * one, two or three yellow icons mark the level.
     */
    private int fire1;
    private int fire2;
    private int fire3;

    public Training(String name_training, int background_training, int fire1, int fire2, int fire3){
        this.name_training = name_training;
        this.background_training = background_training;
        this.fire1 = fire1;
        this.fire2 = fire2;
        this.fire3 = fire3;
    }

    public String getName_training() {
        return name_training;
    }

    public void setName_training(String name_training) {
        this.name_training = name_training;
    }

    public int getBackground_training() {
        return background_training;
    }

    public void setBackground_training(int background_training) {
        this.background_training = background_training;
    }

    public int getFire1() {
        return fire1;
    }

    public void setFire1(int fire1) {
        this.fire1 = fire1;
    }

    public int getFire2() {
        return fire2;
    }

    public void setFire2(int fire2) {
        this.fire2 = fire2;
    }

    public int getFire3() {
        return fire3;
    }

    public void setFire3(int fire3) {
        this.fire3 = fire3;
    }
}

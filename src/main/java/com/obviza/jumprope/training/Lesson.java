/*
 * Holds a lesson's display name and drawable resource id, which is the pair a list row needs to
 * show its caption and picture.
 */
package com.obviza.jumprope.training;

public class Lesson {
    private String name_lesson;
    private int img_lesson;

    public Lesson(String name_lesson, int img_lesson){
        this.name_lesson = name_lesson;
        this.img_lesson = img_lesson;
    }

    public String getName_lesson() {
        return name_lesson;
    }

    public void setName_lesson(String name_lesson) {
        this.name_lesson = name_lesson;
    }

    public int getImg_lesson() {
        return img_lesson;
    }

    public void setImg_lesson(int img_lesson) {
        this.img_lesson = img_lesson;
    }
}

/*
 * Holds one challenge entry, made of a display name and a drawable resource id. ChallengeAdapter
 * uses the pair to fill the text and image of a list row.
 */
package com.obviza.jumprope.training;

public class Challenge {
    private String name_challenge;
    /**
     * A drawable resource id, passed directly to ImageView.setImageResource when the row is bound.
     */
    private int image_challenge;

    public Challenge(String name_challenge, int image_challenge){
        this.name_challenge = name_challenge;
        this.image_challenge = image_challenge;
    }

    public String getName_challenge() {
        return name_challenge;
    }

    public void setName_challenge(String name_challenge) {
        this.name_challenge = name_challenge;
    }

    public int getImage_challenge() {
        return image_challenge;
    }

    public void setImage_challenge(int image_challenge) {
        this.image_challenge = image_challenge;
    }

}

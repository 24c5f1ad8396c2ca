/*
 * Fills challenge_item rows from a list of Challenge entries and makes each row open a timer
 * screen. onCreateViewHolder inflates a row, and the holder caches its image and text views.
 * onBindViewHolder copies the entry's name and image into them and attaches a click listener.
 * Tapping row 0 or 1 starts TimerChallengeActivity with the tapped position as the
 * "CHALLENGE_POSITION" extra.
 */
package com.obviza.jumprope.training;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obviza.jumprope.R;

import java.util.ArrayList;

public class ChallengeAdapter extends  RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {

    private ArrayList<Challenge> mChallenge;
    /**
     * Despite its name, this holds whatever Context the caller passed in. It is used only to build
     * intents and start activities from row clicks.
     */
    private Context activity;

    @NonNull
    @Override
    public ChallengeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View items = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_item, parent, false);
        return new ChallengeViewHolder(items);
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeViewHolder holder, int position) {
        // The listener captures the position at bind time. If rows were reordered without a
        // rebind, a tap would report the old index.
        final int finalPosition = position;
        Challenge currentChallenge = mChallenge.get(position);
        holder.challenge_text_view.setText(currentChallenge.getName_challenge());
        holder.challenge_image_view.setImageResource(currentChallenge.getImage_challenge());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cases launch the same activity and differ only in the extra value. A tap on
                // any position other than 0 or 1 does nothing.
                switch (finalPosition){
                    case 0:
                        Intent intentTimer = new Intent(activity, TimerChallengeActivity.class);
                        intentTimer.putExtra("CHALLENGE_POSITION", finalPosition);
                        activity.startActivity(intentTimer);
                        break;
                    case 1:
                        Intent intentTimer2 = new Intent(activity, TimerChallengeActivity.class);
                        intentTimer2.putExtra("CHALLENGE_POSITION", finalPosition);
                        activity.startActivity(intentTimer2);
                        break;
                }
            }
        });


    }

    @Override
    public int getItemCount() {return mChallenge.size();}

    public ChallengeAdapter(ArrayList<Challenge> challengesAdapter, Context context){
        mChallenge = challengesAdapter;
        activity=context;
    }

    /**
     * Looks up the row's image and text views once per inflated row, so that rebinding a recycled
     * row does not search the view tree again.
     */
    public static class ChallengeViewHolder extends RecyclerView.ViewHolder {

        public ImageView challenge_image_view;
        public TextView challenge_text_view;


        public ChallengeViewHolder(@NonNull View itemView) {
            super(itemView);


            challenge_image_view = itemView.findViewById(R.id.image_item_challenge);
            challenge_text_view = itemView.findViewById(R.id.tv_item_challenge);

        }
    }
}

/*
 * Turns a list of Lesson objects into RecyclerView rows: onCreateViewHolder inflates lesson_item,
 * the holder caches its image and text views, and onBindViewHolder fills them from the lesson at
 * that position and sets a click listener. The row count is simply the list size, so the adapter
 * shows the caller's list and needs notify calls when that list changes.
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
import com.obviza.jumprope.howtojump.HowToJumpActivity;

import java.util.ArrayList;

/**
 * Shows Lesson rows. Tapping row 0 opens HowToJumpActivity. Other rows ignore taps.
 */
public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {

    private ArrayList<Lesson> mLesson;
    private Context activity;

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View items = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_item, parent, false);
        return new LessonViewHolder(items);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        // Copied into a final local so the anonymous listener can capture it; since each bind sets
        // a new listener, a recycled row always reacts for the position it was last bound to.
        final int finalPosition = position;
        Lesson currentLesson = mLesson.get(position);
        holder.lesson_text_view.setText(currentLesson.getName_lesson());
        holder.lesson_image_view.setImageResource(currentLesson.getImg_lesson());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (finalPosition){
                    case 0:
                        Intent intentLesson = new Intent(activity, HowToJumpActivity.class);
                        // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context must be one
                        // that can start activities directly, such as an Activity.
                        activity.startActivity(intentLesson);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {return mLesson.size();}

    /**
     * The list is kept by reference. The context is used to start activities.
     */
    public LessonAdapter(ArrayList<Lesson> lessonsAdapter, Context context){
        mLesson = lessonsAdapter;
        activity=context;
    }

    public static class LessonViewHolder extends RecyclerView.ViewHolder {

        public ImageView lesson_image_view;
        public TextView lesson_text_view;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);

            lesson_image_view = itemView.findViewById(R.id.image_item_lesson);
            lesson_text_view = itemView.findViewById(R.id.tv_item_lesson);
        }
    }
}

/*
 * Fills training_item rows from a list of Training entries and launches a workout when a row is
 * tapped. The holder caches the background image, three fire icons and name label.
 * onBindViewHolder copies one Training into them by position. The click listener maps rows 0 to 2
 * to WorkoutActivity, passing the row index as "WORKOUT_POSITION". The receiving screen therefore
 * depends on the list order set by the caller.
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

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.TrainingAdapterHolder> {

    private ArrayList<Training> mTraining;
    /**
     * Holds the Context supplied by the caller, used only to create and start the workout intent.
     */
    private Context activity;

  /**
   * Looks up the row's views once per inflated row, so that binding only sets their content.
   */
  public static class TrainingAdapterHolder extends RecyclerView.ViewHolder{

      public ImageView trainingImageView;
      public  ImageView trainingFire1;
      public  ImageView trainingFire2;
      public  ImageView trainingFire3;
      public  TextView trainingName;

        public TrainingAdapterHolder(@NonNull View itemView) {
            super(itemView);

            trainingName = itemView.findViewById(R.id.tv_item_training);
            trainingImageView = itemView.findViewById(R.id.image_item_training);
            trainingFire1 = itemView.findViewById(R.id.fire1);
            trainingFire2 = itemView.findViewById(R.id.fire2);
            trainingFire3 = itemView.findViewById(R.id.fire3);

        }
    }

    public TrainingAdapter(ArrayList<Training> trainingsAdapter, Context context) {
      mTraining = trainingsAdapter;
      activity=context;
    }

    @NonNull
    @Override
    public TrainingAdapter.TrainingAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View items = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_item, parent, false);
         return new TrainingAdapter.TrainingAdapterHolder(items);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingAdapter.TrainingAdapterHolder holder, int position) {
        // The listener uses this bind-time index. It must match the order in which
        // TrainingFragment added the levels: beginner, intermediate, advanced.
        final int finalPosition = position;
        Training currentTraining = mTraining.get(position);
        // Each getter returns a drawable resource id. An id that is not a valid drawable would
        // fail inside setImageResource.
        holder.trainingImageView.setImageResource(currentTraining.getBackground_training());
        holder.trainingFire1.setImageResource(currentTraining.getFire1());
        holder.trainingFire2.setImageResource(currentTraining.getFire2());
        holder.trainingFire3.setImageResource(currentTraining.getFire3());
        holder.trainingName.setText(currentTraining.getName_training());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three cases differ only in the extra's value: 0, 1 or 2. Rows beyond index 2
                // have no case, so tapping them does nothing.
                switch (finalPosition) {
                    case 0:
                        Intent intent = new Intent(activity, WorkoutActivity.class);
                        intent.putExtra("WORKOUT_POSITION", finalPosition);
                        activity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(activity, WorkoutActivity.class);
                        intent1.putExtra("WORKOUT_POSITION", finalPosition);
                        activity.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, WorkoutActivity.class);
                        intent2.putExtra("WORKOUT_POSITION", finalPosition);
                        activity.startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTraining.size();
    }
}

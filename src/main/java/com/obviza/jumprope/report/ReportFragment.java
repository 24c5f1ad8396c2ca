/*
 * Loads saved workout statistics from the "Jump" shared preferences each time the view is created
 * and shows them in the report layout. No values are written back. The only derived value is the
 * total score, which adds the three level round counts and the two challenge counts.
 */
package com.obviza.jumprope.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obviza.jumprope.R;

public class ReportFragment extends Fragment {
    private static final String SHARED_PREF_NAME="Jump";
    private TextView tvCommon, tv_best_time, tv_user_weight,tv_calories, beginner_score, intermediate_score, advanced_score,
    tvScoreOfChallenge, tvScoreOfPlusTen, tvWeightNow, tvWeightMax, tvWeightMin;
    /**
     * This constant is the preference key for the best time, and the same text is also used as the
     * default. A missing entry therefore displays "00:00".
     */
    private static final String SHARED_PREF_RESULT="00:00";
    /**
     * These fields persist on the fragment instance between view recreations. Reads below that
     * pass a field as their own default keep the previously loaded number when the key is absent,
     * and start at 0 on the first load.
     */
    private int cummonScore, sum_of_calories, calories, beginner, intermediate, advanced, plusTen, checkYourself;
    private String result, weightMin, weightMax;
    private float weight;
    SharedPreferences sharedPreferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        tv_best_time = view.findViewById(R.id.tv_best_time);
        tv_user_weight = view.findViewById(R.id.tv_user_weight);
        tv_calories = view.findViewById(R.id.tv_calories);
        beginner_score = view.findViewById(R.id.beginner_score);
        intermediate_score=  view.findViewById(R.id.intermediate_score);
        advanced_score =  view.findViewById(R.id.advanced_score);
        tvCommon = view.findViewById(R.id.tvCommon);
        tvScoreOfChallenge = view.findViewById(R.id.tvScoreOfChallenge);
        tvScoreOfPlusTen = view.findViewById(R.id.tvScoreOfPlusTen);
        tvWeightNow = view.findViewById(R.id.tv_weight_now);
        tvWeightMax = view.findViewById(R.id.tv_weight_max);
        tvWeightMin = view.findViewById(R.id.tv_weight_min);



        // The fragment is attached to its activity during onCreateView, so getActivity() is
        // available here. Every view re-reads the preferences, so changes made elsewhere show up
        // when the report is reopened.
        sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // If "SUM_OF_CALORIES" is missing, the default is the field's current value. That is 0 on
        // the first view, or the last value read on later views.
        sum_of_calories = sharedPreferences.getInt("SUM_OF_CALORIES", sum_of_calories);
         result = sharedPreferences.getString(SHARED_PREF_RESULT, "00:00");

        // A missing weight defaults to 0, so the weight views show "0.0", because String.valueOf
        // of a float always prints a decimal.
        weight = sharedPreferences.getFloat("SHARED_WEIGHT", 0);
        calories = sharedPreferences.getInt("CALORIES", calories);
        beginner = sharedPreferences.getInt("SHARED_ROUND_BEGINNER", beginner);
        intermediate = sharedPreferences.getInt("SHARED_ROUND_INTERMEDIATE", intermediate);
        advanced = sharedPreferences.getInt("SHARED_ROUND_ADVANCED", advanced);
        plusTen = sharedPreferences.getInt("SHARED_NUM_OF_PLUS", 0);
        checkYourself = sharedPreferences.getInt("SHARED_NUM_OF_CHECK", 0);
        // The minimum and maximum weights are stored as strings, not floats. They are shown
        // exactly as saved, with "0.0" when absent.
        weightMin = sharedPreferences.getString("WEIGHT_MIN", "0.0");
        weightMax = sharedPreferences.getString("WEIGHT_MAX", "0.0");

        // Example: 3 beginner + 2 intermediate + 1 advanced rounds, plus 4 "plus ten" and 5 "check
        // yourself" results, gives a total of 15.
        cummonScore=beginner+intermediate+advanced+plusTen+checkYourself;




        tv_best_time.setText(result);
        tv_user_weight.setText(String.valueOf(weight));
        tv_calories.setText(String.valueOf(sum_of_calories));
        beginner_score.setText(String.valueOf(beginner));
        intermediate_score.setText(String.valueOf(intermediate));
        advanced_score.setText(String.valueOf(advanced));
        tvScoreOfChallenge.setText(String.valueOf(checkYourself));
        tvScoreOfPlusTen.setText(String.valueOf(plusTen));
        tvCommon.setText(String.valueOf(cummonScore));
        // The current weight is shown in two places, the user summary and the weight section, both
        // from the same float.
        tvWeightNow.setText(String.valueOf(weight));
        tvWeightMax.setText(weightMax);
        tvWeightMin.setText(weightMin);



        return view;
    }

}

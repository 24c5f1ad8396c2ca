/*
 * Builds the training screen from three vertical lists: three difficulty levels, two challenges
 * and one lesson. Each list gets a fixed list of items, a LinearLayoutManager, and an adapter
 * given the fragment's context. The training and challenge adapters decide which screen to open
 * from the tapped row's index. Because of that, the order of the add calls here decides which
 * position extra each launched screen receives.
 */
package com.obviza.jumprope.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obviza.jumprope.R;

import java.util.ArrayList;

public class TrainingFragment extends Fragment {
    private RecyclerView rv_trainings;
    private RecyclerView.Adapter trainingAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView rv_challenge;
    private RecyclerView.Adapter challengeAdapter;
    private RecyclerView.LayoutManager cLayoutManage;

    private RecyclerView rv_lessons;
    private RecyclerView.Adapter lessonAdapter;
    private RecyclerView.LayoutManager lLayoutManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training, container, false);

        //RECYCLER VIEW TRAINING
        ArrayList<Training> trainingsAdapter = new ArrayList<>();
        // Level rows in index order 0, 1, 2. The fire icons go from one yellow to three yellow,
        // and the adapter sends these indices as "WORKOUT_POSITION".
        trainingsAdapter.add(new Training(getString(R.string.string_beginner), R.drawable.advanced, R.drawable.ic_yellow_fire, R.drawable.ic_gray_fire, R.drawable.ic_gray_fire));
        trainingsAdapter.add(new Training(getString(R.string.string_intermediate), R.drawable.beginner, R.drawable.ic_yellow_fire, R.drawable.ic_yellow_fire, R.drawable.ic_gray_fire));
        trainingsAdapter.add(new Training(getString(R.string.string_advanced), R.drawable.level1, R.drawable.ic_yellow_fire, R.drawable.ic_yellow_fire, R.drawable.ic_yellow_fire));




        rv_trainings = view.findViewById(R.id.rv_trainings);
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter keeps this context and later calls startActivity on it when a row is tapped.
        trainingAdapter = new TrainingAdapter(trainingsAdapter, getContext());
        rv_trainings.setLayoutManager(layoutManager);
        rv_trainings.setAdapter(trainingAdapter);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip full relayouts. This holds because the lists here are never modified after
        // setup.
        rv_trainings.setHasFixedSize(true);

        //RECYCLER VIEW CHALLENGE
        ArrayList<Challenge> challengesAdapter = new ArrayList<>();
        // Index 0 is "check yourself" and index 1 is "plus ten". ChallengeAdapter sends these
        // indices as "CHALLENGE_POSITION" to TimerChallengeActivity.
        challengesAdapter.add(new Challenge(getString(R.string.string_check_yourself), R.drawable.max_result_image));
        challengesAdapter.add(new Challenge(getString(R.string.string_plus_ten), R.drawable.plus_ten));

        rv_challenge = view.findViewById(R.id.rv_challenge);
        cLayoutManage = new LinearLayoutManager(getContext());
        challengeAdapter = new ChallengeAdapter(challengesAdapter, getContext());
        rv_challenge.setLayoutManager(cLayoutManage);
        rv_challenge.setAdapter(challengeAdapter);
        rv_challenge.setHasFixedSize(true);

        //RECYCLER VIEW LESSONS
        ArrayList<Lesson> lessonsAdapter = new ArrayList<>();
        // The lesson list is built the same way as the others, but with a single entry.
        lessonsAdapter.add(new Lesson(getString(R.string.string_lesson_jump), R.drawable.jump));

        rv_lessons = view.findViewById(R.id.rv_lessons);
        lLayoutManager = new LinearLayoutManager(getContext());
        lessonAdapter = new LessonAdapter(lessonsAdapter, getContext());
        rv_lessons.setLayoutManager(lLayoutManager);
        rv_lessons.setAdapter(lessonAdapter);
        rv_lessons.setHasFixedSize(true);

        return view;
    }

}

/*
 * Shows an exercise's name and description in an alert dialog for each
 * WorkoutPreviewExerciseDetailsEvent posted while the fragment is started.
 */
package us.obvetra.app.workoutPreview.ui.fragments;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class WorkoutPreviewFragment extends BaseFragment {

    /**
     * Not sticky, so an event posted while the fragment is stopped is missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutPreviewExerciseDetailsEvent(WorkoutPreviewExerciseDetailsEvent event) {
        new AlertDialog.Builder(requireContext()).setTitle(event.getName()).setMessage(event.getDescription()).show();
    }
}

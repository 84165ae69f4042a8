/*
 * Builds its rows in code, one TextView per LanguageData entry in table order, so a row's position
 * is its index in LanguageData.languages. A tap saves the position in the static selectedPosition,
 * which outlives the sheet and is shared by every instance. It then dismisses the sheet and calls
 * the dashboard's onActivityResult directly with request 101 and RESULT_OK.
 */
package app.sharing.core.ui.menu.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cytezo.shareall.ui.activity.dashboard.DashboardActivity;

import app.language.data.LanguageData;

/**
 * The dashboard's menu sheet: the app's languages. Picking one keeps its position and hands it to
 * the dashboard as the language result (request 101, extra "SELECTED_LANGUAGE_POSTION").
 */
public class MenuBottomSheetFragment extends BottomSheetDialogFragment {
    public static int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LanguageData.languages.length; i++) {
            final int position = i;
            TextView row = new TextView(requireContext());
            row.setText(LanguageData.languages[i].name);
            row.setTextSize(18);
            // setPadding takes raw pixels, while setTextSize(18) is in sp.
            row.setPadding(48, 36, 48, 36);
            row.setOnClickListener(v -> {
                selectedPosition = position;
                dismiss();
                ((DashboardActivity) requireActivity()).onActivityResult(101, Activity.RESULT_OK,
                        new Intent().putExtra("SELECTED_LANGUAGE_POSTION", position));
            });
            list.addView(row);
        }
        return list;
    }
}

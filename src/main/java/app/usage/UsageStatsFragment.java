/*
 * Shows per-app usage statistics once usage-stats access is granted. Each onResume refills the
 * period spinner and calls checkUsageAccess, which reads the usage-stats app op. When access is
 * allowed, it shows the usage views and runs an AppUsageListTask for period 0; otherwise it shows
 * the grant layout. The grant button sets settingsRequested, which makes the denied branch open
 * the system usage access screen and schedule a reload. Picking a spinner item reruns the task for
 * that position, and a result for request code 178 either rechecks access or shows an explanatory
 * dialog.
 */
package app.usage;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.UsageListAdapter;
import androidx.core.app.ActivityCompat;

import com.cytezo.shareall.R;
import com.tools.appstatics.appusages.AppUsageListTask;
import com.tools.appstatics.appusages.AppUsageLoadCallbackImpl;
import com.tools.appstatics.appusages.AppUsageSingleton;
import com.tools.appstatics.appusages.AppUsageView;
import com.tools.appstatics.appusages.DeleteConfirmListener;
import com.tools.appstatics.appusages.PositiveClickListener;
import com.tools.appstatics.appusages.UsageViewWrapper;

public class UsageStatsFragment extends BaseFragment implements AppUsageView, AdapterView.OnItemSelectedListener {

    public RecyclerView recyclerView;
    public TextView titleText;
    public TextView summaryText;
    public TextView hintText;
    public UsageListAdapter adapter;
    public CardView firstCard;
    public CardView secondCard;
    public Spinner spinner;
    /**
     * The spinner position last chosen, which is the same value passed to the load task.
     */
    public int selectedIndex;
    public RelativeLayout permissionLayout;
    public RelativeLayout usageLayout;
    public ProgressBar progressBar;
    /**
     * Consumed and reset by the denied branch of checkUsageAccess. A later onResume that is still
     * denied therefore shows the grant layout instead of reopening settings.
     */
    public boolean settingsRequested = false;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.usage_recycler);
        titleText = view.findViewById(R.id.usage_total_time);
        summaryText = view.findViewById(R.id.usage_launch_count);
        hintText = view.findViewById(R.id.usage_hint_text);
        firstCard = view.findViewById(R.id.usage_header_card);
        secondCard = view.findViewById(R.id.usage_list_card);
        spinner = view.findViewById(R.id.spinner);
        progressBar = view.findViewById(R.id.usage_progress);
        adapter = new UsageListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        usageLayout = view.findViewById(R.id.usage_content_layout);
        permissionLayout = view.findViewById(R.id.usage_grant_layout);
        Button button = view.findViewById(R.id.usage_grant_button);
        // The grant button goes through RetryClickListener, which sets settingsRequested before
        // calling checkUsageAccess.
        button.setOnClickListener(new RetryClickListener(this));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage_stats, container, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter and listener are rebuilt on every resume from the usage_periods string
        // array.
        ArrayAdapter periodAdapter = new ArrayAdapter(getActivity(), R.layout.item_period_spinner, getResources().getStringArray(R.array.usage_periods));
        spinner.setAdapter(periodAdapter);
        spinner.setOnItemSelectedListener(this);
        Log.d("TAG", "onResume: >>");
        checkUsageAccess();
    }

    public final void checkUsageAccess() {
        Log.d("TAG", "onResume: >> permission 11");

        // "appops" is the AppOpsManager service name. The mode starts at -1, which matches no
        // AppOpsManager mode, so a missing service takes the denied branch.
        AppOpsManager appOps = (AppOpsManager) requireContext().getApplicationContext().getSystemService("appops");

        int mode = -1;
        if (appOps != null) {
            // checkOpNoThrow reports the usage-stats op mode for this app's uid and package
            // instead of throwing.
            mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), requireContext().getPackageName());
        }

        if (mode == AppOpsManager.MODE_ALLOWED) {

            Log.d("TAG", "onResume: >> permission 22");

            // With access granted, spinner and usageLayout are shown and permissionLayout is
            // hidden. The denied branch does the reverse.
            spinner.setVisibility(View.VISIBLE);
            usageLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);

            AppUsageSingleton.getInstance();
            AppUsageListTask task = new AppUsageListTask();
            // Period 0 matches the spinner's first position, the same index that onItemSelected
            // would pass for it.
            task.callback = new AppUsageLoadCallbackImpl(new UsageViewWrapper(this), 0);
            task.execute(0);
            return;
        }

        Log.d("TAG", "onResume: >> permission 33");

        usageLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);

        spinner.setVisibility(View.GONE);

        // Settings open only when the grant button triggered this check, not on a plain resume.
        if (settingsRequested) {
            settingsRequested = false;
            try {
                Log.d("TAG", "onResume: >> permission 44");

                // This opens the system screen where the user grants usage access.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                com.telriro.premiumhelper.b_2.c();

                // The reload is posted 2000 ms later on the current thread's looper, whether or
                // not access has been granted by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUsageListTask task = new AppUsageListTask();
                        task.callback = new AppUsageLoadCallbackImpl(new UsageViewWrapper(UsageStatsFragment.this), 0);
                        task.execute(0);
                    }
                }, 2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectedIndex = position;
        AppUsageSingleton.getInstance();
        // Each selection starts a new task, with the callback also told the selected position.
        AppUsageListTask task = new AppUsageListTask();
        task.callback = new AppUsageLoadCallbackImpl(new UsageViewWrapper(UsageStatsFragment.this), position);
        task.execute(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 178 is handled here; other codes just go to the superclass.
        switch (requestCode) {
            case 178:
                // Only the first grant result is checked. If it is granted, access is checked
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUsageAccess();
                    return;
                }
                String[] phonePermissions = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE"};
                int length = phonePermissions.length;
                boolean showRationale = false;
                int i = 0;
                String message;
                // The loop stops at the first permission that needs a rationale. For example, if
                // both permissions were denied with no rationale to show, showRationale stays
                // false and the denied message is used.
                while (i < length) {
                    String permission = phonePermissions[i];
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);

                    if (showRationale) {
                        break;
                    }
                    i++;
                }
                message = showRationale ? getResources().getString(R.string.permission_allow_all_time_usage) : getResources().getString(R.string.denied_permission_message);

                // Positive button label
                String positiveLabel = getString(R.string.ok);

                // Negative button label
                String negativeLabel = getString(R.string.cancel);

                // Built with this fragment, so its confirm path asks for permissions again from
                // this fragment's activity.
                PermissionDialogListener listener = new PermissionDialogListener(this, phonePermissions);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(message + "");

                builder.setCancelable(true);
                // Both buttons wrap the same PermissionDialogListener, each with the argument 1.
                builder.setPositiveButton(positiveLabel,
                        new DeleteConfirmListener(listener, 1));
                builder.setNegativeButton(negativeLabel,
                        new PositiveClickListener(listener, 1));
                builder.setOnCancelListener(new NoOpCancelListener());
                Dialog dialog = builder.create();
                try {
                    dialog.setCanceledOnTouchOutside(false);
                    // The dialog is not shown on a finishing activity. Any exception from
                    // configuring or showing it is printed and swallowed.
                    if (!getActivity().isFinishing()) {
                        dialog.show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

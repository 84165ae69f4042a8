/*
 * Renders one row per session from timeline. The start is the first record's time. When the
 * session has three records, the length is the middle record's totalTime and the end is the third
 * record's time. Any other size shows as open: the timeline_open text and an empty end. Dates use
 * the default locale's short date and medium time.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.shareall.R;
import com.tools.appstatics.appusages.TimeUtils;
import com.tools.appstatics.appusages.UsageRecord;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The sessions of one app. Each row is one session as AppTimelineTask builds it: the resume
 * entry, then the marker and the pause entry, which both carry the session's length. A session
 * still open has the resume entry only.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.SessionHolder> {
    public List<List<UsageRecord>> timeline = new ArrayList<>();

    public static final class SessionHolder extends RecyclerView.ViewHolder {
        final TextView start;
        final TextView duration;
        final TextView end;

        SessionHolder(View view) {
            super(view);
            start = view.findViewById(R.id.sessionStart);
            duration = view.findViewById(R.id.sessionDuration);
            end = view.findViewById(R.id.sessionEnd);
        }
    }

    @NonNull
    @Override
    public SessionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SessionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SessionHolder holder, int position) {
        List<UsageRecord> session = timeline.get(position);
        // A new formatter is made on each bind, so a locale change shows on the next bind.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        // Every session needs at least one record; an empty list throws here.
        holder.start.setText(format.format(new Date(session.get(0).time)));
        // Only exactly three records count as a closed session; one, two or more than three fall
        // to the open branch.
        if (session.size() == 3) {
            holder.duration.setText(TimeUtils.formatDurationShort(session.get(1).totalTime));
            holder.end.setText(format.format(new Date(session.get(2).time)));
        } else {
            holder.duration.setText(R.string.timeline_open);
            // The end must be cleared because holders are reused and could still show an earlier
            // closed session's end.
            holder.end.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return timeline.size();
    }
}

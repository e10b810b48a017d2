/*
 * Adapts the shared colour-item list for a RecyclerView: each row is a square TextView filled with
 * the item's colour, with a check mark while checked.
 */
package sound;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.SettingsItem;

/** Shows the colour list: a square in each colour, marked while it is the checked one. */
public final class SoundManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SettingsItem> items;
    public SoundManager(List<SettingsItem> items) { this.items = items; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(parent.getContext());
        // 48 dp in pixels: at density 2.0 a square of 96 by 96 px.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        v.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        // ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(v) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsItem item = items.get(position);
        TextView v = (TextView) holder.itemView;
        v.setBackgroundColor(item.color);
        // Read on every bind, so a changed flag appears only after that row is rebound.
        v.setText(item.checked ? "✓" : "");
    }

    @Override
    public int getItemCount() { return items.size(); }
}

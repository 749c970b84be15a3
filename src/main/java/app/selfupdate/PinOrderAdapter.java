/*
 * onBindViewHolder chooses each row's text and handlers from the item's view type, and
 * getItemViewType reads the same type, so items must hold only PinOrderItem instances. pinnedCount
 * feeds the pinned header and has to be kept in step with items by whoever fills them. The adapter
 * does no sorting: the sort row only passes the alphabetical key to changeListener. The context,
 * clock, order service and executor come from the injector at construction.
 */
package app.selfupdate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The rows of the pin order screen (service 41724, one per screen scope): the pinned header (view
 * type 0), the sort row (1), the pinned groups (2), the others header (3) and the other groups (4).
 * A pinned group row starts a drag on long press; the sort row asks for the groups sorted by name.
 * The pinned groups' new order is saved through the order service, its outcome handled on the
 * main thread.
 */
public class PinOrderAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /** Group name field of a group row. */
    public static final int GROUP_NAME = "name".hashCode();
    /** The order key of the sort row. */
    public static final String ALPHABETICAL = "alphabetical";

    public GroupsPinOrderFragment fragment;
    public FragmentHolder fragmentHolder;
    public OrderChangedCallback changeListener;
    public List items = new ArrayList();
    public int pinnedCount;
    public final Clock clock;
    public long lastToastTime;
    public boolean showingToast;
    public final PinOrderService orderService;
    public final Executor executor;
    /** The adapter's change notices: the adapter itself. */
    public final RecyclerView.Adapter observable = this;
    private final Context context;

    public PinOrderAdapter(Injector injector) {
        this.context = ContextProvider.get(injector);
        this.clock = (Clock) ServiceLocator.lookup(-1, 7, injector);
        this.orderService = new PinOrderService(injector);
        this.executor = (Executor) ServiceLocator.lookup(-1, 34285, injector);
    }

    /**
     * Static and given the adapter, so a callback that holds only the adapter, such as the save
     * callback, can show a short toast with the adapter's context.
     */
    public static void showToast(PinOrderAdapter adapter, int messageRes) {
        Toast.makeText(adapter.context, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a bare TextView; rows differ only in what binding sets on it.
        return new RecyclerViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        PinOrderItem item = (PinOrderItem) this.items.get(position);
        TextView row = (TextView) holder.itemView;
        // Holders are recycled across view types, so listeners left by an earlier sort row or
        // pinned row are cleared before the switch sets new ones.
        row.setOnClickListener(null);
        row.setOnLongClickListener(null);
        switch (item.getViewType()) {
            case 0:
                // The header is formatted with pinnedCount, so three pinned groups put 3 into the
                // header string.
                row.setText(this.context.getString(R.string.pin_order_pinned_header, this.pinnedCount));
                break;
            case 1:
                row.setText(R.string.pin_order_sort_by_name);
                row.setOnClickListener(view -> {
                    if (this.changeListener != null) {
                        // Only the key is passed on; with no listener set, the tap does nothing.
                        this.changeListener.onOrderChanged(ALPHABETICAL);
                    }
                });
                break;
            case 3:
                row.setText(R.string.pin_order_others_header);
                break;
            default:
                // Types 2 and 4 reach this branch; an item of any other type would fail this cast.
                GSTModelShape1S0000000 group = ((PinOrderGroupItem) item).group;
                row.setText(group.AA9(GROUP_NAME));
                // Only pinned rows (type 2) can be long-pressed to start a drag; the other groups
                // only show their name.
                if (item.getViewType() == 2) {
                    row.setOnLongClickListener(new PinOrderLongClickListener(this, holder));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((PinOrderItem) this.items.get(position)).getViewType();
    }
}

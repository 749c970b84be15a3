/*
 * Shows a screen for reordering pinned groups. It fetches a group list through GraphQL, shows it
 * in a RecyclerView backed by one scoped PinOrderAdapter, and lets rows be dragged. onCreate
 * builds the ScopeState that every later ServiceLocator.getScoped call reads, links the adapter
 * back to this fragment and starts the first fetch. onViewCreated then sets up the loading
 * LithoView, the list and the drag helper. PinOrderFetchCallback writes results into orderState
 * and the adapter, PinOrderChangeListener refetches with a new sort key, and onDestroyView drops
 * the adapter's links and cancels pending fetches.
 */
package app.selfupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.litho.LithoView;
import com.facebook.widget.recyclerview.BetterLinearLayoutManager;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class GroupsPinOrderFragment extends BaseFragment implements TabFragmentHost {
    public static final String __redex_internal_original_name = "com.facebook.groups.targetedtab.ui.component.editpinorder.GroupsTabEditPinOrderGroupsFragment";
    /**
     * Drag helper built in onViewCreated. A drag begins only when PinOrderLongClickListener calls
     * its startDrag, because the drag callback turns long-press dragging off.
     */
    public ItemDragHelper itemAdapter;
    /**
     * Replaced by PinOrderFetchCallback on every usable response; its items are the fetched list
     * that orderState.sections keeps.
     */
    public Paginator dataSource;
    /**
     * Scope for every ServiceLocator.getScoped lookup in these classes. It is null until onCreate,
     * so no lookup may run earlier.
     */
    public ScopeState graphQlContext;
    /**
     * Loading view. The fetch callback hides it once data or an error arrives, and null-checks it
     * because a response can arrive before onViewCreated.
     */
    public LithoView lithoView;
    private final GraphQLService.OperationCallbacks operationCallbacks = new NoOpOperationCallbacks();
    /**
     * Starts empty with the default key, so the first response has a sections size of zero to
     * compare against and usually takes the full rebuild path.
     */
    public PinOrderState orderState = new PinOrderState(ImmutableList.of(), ImmutableList.of(), ImmutableList.of(), "pinned_group_order");

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2132345324, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Clears the scoped adapter's links to this fragment, so PinOrderLongClickListener finds
        // no fragment and no change listener remains. Then it cancels fetches whose callbacks
        // would write into this fragment.
        ScopeState scopeState = this.graphQlContext;
        PinOrderAdapter adapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, scopeState);
        adapter.fragment = null;
        adapter.changeListener = null;
        ((FetchManager) ServiceLocator.getScoped(0, 33810, scopeState)).cancelAll();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This LithoView is the loading indicator and stays visible until PinOrderFetchCallback
        // hides it.
        LithoView loadingView = (LithoView) findViewById(2131366207);
        this.lithoView = loadingView;
        AndroidComponentContext componentContext = loadingView.A0G;
        LithoViewParams lithoViewParams = new LithoViewParams();
        PlayerParams params = componentContext.params;
        // Component params may be absent; in that case the fallback config is left unset.
        if (params != null) {
            lithoViewParams.fallbackConfig = params.config;
        }
        lithoViewParams.autoLoad = true;
        loadingView.A0d(lithoViewParams);
        AppRecyclerView recyclerView = (AppRecyclerView) findViewById(2131363826);
        recyclerView.A0U = true;
        // This is the same scoped adapter that onCreate linked and the fetch callback fills, since
        // all of them look it up through graphQlContext.
        recyclerView.setAdapter((PinOrderAdapter) ServiceLocator.getScoped(3, 41724, this.graphQlContext));
        A0t();
        recyclerView.setLayoutManager(new BetterLinearLayoutManager());
        PageLoader pageLoader = new PageLoader(recyclerView);
        // Pages are requested 10 at a time through PageLoadListener, and the no-op callbacks
        // ignore each page's success or error.
        PageRequestOptions pageRequestOptions = new PageRequestOptions();
        pageRequestOptions.pageSize = 10;
        pageRequestOptions.callbacks = this.operationCallbacks;
        pageLoader.setOnLoadListener(new PageLoadListener(this, pageRequestOptions));
        PinOrderAdapter adapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, this.graphQlContext);
        // The drag callback and helper share the scoped adapter, so a move swaps rows in the very
        // list the adapter shows.
        PinOrderDragCallback dragCallback = new PinOrderDragCallback(adapter);
        this.itemAdapter = new ItemDragHelper(dragCallback);
        this.itemAdapter.attachToRecyclerView(recyclerView);
        // The toolbar is optional; without one, no title or back button is set.
        ToolbarHost toolbarHost = (ToolbarHost) getComponent(ToolbarHost.class);
        if (toolbarHost != null) {
            toolbarHost.setTitleRes(2131892130);
            toolbarHost.setBackVisible(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ServiceLocator locator = ServiceLocator.get(getContext());
        // graphQlContext is assigned inside this call, before the lookup, so the adapter and every
        // later lookup use this one scope.
        PinOrderAdapter adapter = (PinOrderAdapter) ServiceLocator.getScoped(3, 41724, (this.graphQlContext = new ScopeState(6, locator)));
        adapter.fragment = this;
        adapter.fragmentHolder = new FragmentHolder(this);
        adapter.changeListener = new PinOrderChangeListener(this);
        // The first load uses the default pinned order, which sends no order_by list.
        fetchPinnedOrder("pinned_group_order");
    }

    /**
     * Builds the group-list query and starts it through the scoped FetchManager on the scoped
     * executor. The PinOrderFetchCallback keeps sortKey so the response can be compared with
     * orderState.orderKey.
     */
    public final void fetchPinnedOrder(String sortKey) {
        QueryParams query = new GQSQStringShape0S0000000_0(530);
        Integer firstSize = DimensionUtil.dpToPx(50.0f);
        query.putInt(StringConstants.$const$string(645), firstSize);
        Integer secondSize = DimensionUtil.dpToPx(50.0f);
        query.putInt(StringConstants.$const$string(644), secondSize);
        query.putString(StringConstants.$const$string(646), "ALL_GROUPS");
        query.putString("entry_point", "TAB_STORIES");
        Integer count = 200;
        query.putInt(StringConstants.$const$string(478), count);
        // The extra boolean parameter is sent only while this gatekeeper is on.
        if (((GatekeeperStore) ((ExperimentHolder) ServiceLocator.getScoped(5, 16555, this.graphQlContext)).gatekeeperStore).isEnabled(283446366702140L)) {
            Boolean enabled = true;
            query.putBoolean(ExtraObjectsMethodsForWeb.$const$string(1029), enabled);
        }
        // A non-default key still sorts by pinned order first. For example, key "name" sends
        // order_by ["pinned_group_order", "name"].
        if (!"pinned_group_order".equals(sortKey)) {
            ArrayList orderBy = new ArrayList();
            orderBy.add("pinned_group_order");
            orderBy.add(sortKey);
            query.putList("order_by", orderBy);
        }
        FetchRequestBuilder request = FetchRequestBuilder.of(query);
        // Cached results may be served, with a cache TTL of 86400.
        request.setCachePolicy(CachePolicy.DEFAULT);
        request.setCacheTtl(86400L);
        ScopeState scopeState = this.graphQlContext;
        ((FetchManager) ServiceLocator.getScoped(0, 33810, scopeState)).fetch("fetch-badgedgrouplistedges", request, new PinOrderFetchCallback(this, sortKey), (Executor) ServiceLocator.getScoped(1, 34297, scopeState));
    }

    /**
     * Pauses the scoped fetch manager while the fragment is paused; onResume calls its resume().
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((FetchManager) ServiceLocator.getScoped(0, 33810, this.graphQlContext)).paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((FetchManager) ServiceLocator.getScoped(0, 33810, this.graphQlContext)).resume();
    }

    public final String getAnalyticsModuleName() {
        return "groups_targeted_tab_edit_pin_order";
    }
}

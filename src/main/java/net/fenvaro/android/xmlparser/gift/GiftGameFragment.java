/*
 * Fragment that shows gifts in a three-column grid. onViewCreated builds the adapter, and when the
 * application passes AppUtils.isAbstractApplication it either copies GiftCache.cachedGifts
 * straight into the adapter or starts a GiftLoadTask with a spinning drawable. The task reports
 * back through onGiftsLoaded, which hides and stops the spinner and replaces the adapter's items.
 * onDestroy stops the spinner if it is running and cancels the task unless it is already
 * cancelled.
 */
package net.fenvaro.android.xmlparser.gift;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.c_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cache.GiftCache;

import support.AppUtils;

import loader.GiftListener;
import loader.GiftLoadTask;

import adapters.GiftAdapter;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.loading.DoubleCircleBuilder;
import net.fenvaro.android.xmlparser.loading.ZLoadingDrawable;
import net.fenvaro.promotionsdk.R;

public class GiftGameFragment extends Fragment implements GiftListener {

    public GiftLoadTask loadTask;
    public ZLoadingDrawable loadingDrawable;
    public AppCompatImageView loadingImageView;
    public GiftAdapter giftAdapter;

    public static final int INITIAL_STATE = 0;


    @Override
    public final void onGiftsLoaded(ArrayList gifts) {
        // The spinner is hidden even when gifts is null; in that case the adapter keeps its
        // current items.
        loadingImageView.setVisibility(View.GONE);
        loadingDrawable.stop();

        if (gifts != null) {
            // Clearing and refilling the adapter's own list and then calling notifyDataSetChanged
            // keeps the list instance the adapter holds.
            ArrayList items = giftAdapter.items;
            items.clear();
            items.addAll(gifts);
            giftAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_gift_game, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }

        // loadTask stays null when the cache supplied the items, so the null check comes first.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_gift_game);

        loadingImageView = view.findViewById(R.id.iv_gift_loading);
        Context context = requireContext();
        loadingDrawable = new ZLoadingDrawable(new DoubleCircleBuilder(context).setColor(Color.parseColor("#EBEBEB")));
        loadingImageView.setImageDrawable(loadingDrawable);

        recyclerView.setHasFixedSize(true);
        // The grid has three columns; setHasFixedSize tells the RecyclerView that item changes do
        // not change its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        giftAdapter = new GiftAdapter(requireContext());
        recyclerView.setAdapter(giftAdapter);

        Application application = requireActivity().getApplication();

        // If this check fails, no gifts are loaded and the grid stays empty, but it still gets its
        // click listener.
        if (AppUtils.isAbstractApplication(application)) {
            final ArrayList cache = GiftCache.cachedGifts;
            // A null cache and an empty cache both lead to a load; the task receives the files
            // directory, GiftCache.cacheFileName and a URL made from baseUrl plus giftPath.
            if (cache == null || cache.isEmpty()) {
                loadingImageView.setVisibility(View.VISIBLE);
                loadingDrawable.start();
                Application instance = requireActivity().getApplication();
                loadTask = new GiftLoadTask(instance, instance.getFilesDir().getPath(), GiftCache.cacheFileName, this);
                loadTask.execute(GiftCache.baseUrl() + GiftCache.giftPath);
            } else {
                ArrayList items = giftAdapter.items;
                items.clear();
                items.addAll(cache);
                giftAdapter.notifyDataSetChanged();
            }
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The click listener is set on every path, after any cached items have been added.
        giftAdapter.clickListener = new c_2(13, this, sharedPreferences);
    }
}

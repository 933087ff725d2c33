/*
 * Base for vehicle tab screens that hold a RecyclerView plus a "receiving" text and a "nothing
 * found" text, and switch which of the three is visible. Subclasses call setEmptyText and
 * setAdapter once the views are bound, then call setVisibilities and answer isDataExists. The
 * result is the receiving text while waiting with no data, the list whenever data exists, and the
 * not-found text otherwise. mInitialized limits these switches to the span between onViewCreated
 * and onDestroyView.
 */
package com.gardebex.vehicles;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draravex.fragments.NBinderFragment;
import com.gardebex.MonitoringLogger;
import com.gardebex.R;

public abstract class VehicleBaseTabFragment extends NBinderFragment {

    @BindView(R.id.tv_receiving_info)
    TextView mReceivingInfo;
    @BindView(R.id.tv_no_info)
    TextView mNoInformationFound;
    @BindView(R.id.rv_items)
    RecyclerView mRecycle;

    private boolean mInitialized = false;
    public VehicleBaseTabFragment()
    {
        super(R.layout.fragment_tab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitialized = true;
    }

    @Override
    public void onDestroyView() {
        mInitialized = false;
        super.onDestroyView();
    }

    /**
     * The null-view guard covers calls made after the bindings are cleared, and mInitialized also
     * drops calls outside the view's lifetime. Exceptions from isDataExists or the view calls are
     * logged, not thrown.
     */
    public void setVisibilities(boolean isWaiting) {

        if(mReceivingInfo == null
                || mNoInformationFound == null
                || mRecycle == null) {
            return;
        }
        try {
            boolean dataExists = isDataExists();

            if(mInitialized) {
                if (isWaiting && !dataExists) {
                    mReceivingInfo.setVisibility(View.VISIBLE);
                    mNoInformationFound.setVisibility(View.GONE);
                    mRecycle.setVisibility(View.GONE);
                } else {
                    if (dataExists) {
                        mReceivingInfo.setVisibility(View.GONE);
                        mNoInformationFound.setVisibility(View.GONE);
                        mRecycle.setVisibility(View.VISIBLE);
                    } else {
                        mReceivingInfo.setVisibility(View.GONE);
                        mNoInformationFound.setVisibility(View.VISIBLE);
                        mRecycle.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            MonitoringLogger.instance().logError(e);
        }
    }

    public abstract boolean isDataExists();

    /**
     * Needs the bound views, so it is called after super.onViewCreated, as TripsTabFragment does.
     */
    protected void setEmptyText(int receivingText, int notFoundText) {
        mReceivingInfo.setText(receivingText);
        mNoInformationFound.setText(notFoundText);
    }

    /**
     * Installs a vertical LinearLayoutManager together with the adapter. It has the same
     * bound-view precondition as setEmptyText.
     */
    protected void setAdapter(RecyclerView.Adapter adapter) {
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.setAdapter(adapter);
    }
}

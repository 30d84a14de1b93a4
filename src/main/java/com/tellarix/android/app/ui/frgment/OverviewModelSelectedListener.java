/*
 * Turns an AdapterView selection into a price query: the owning OverviewFragment's
 * loadQueryPriceOneStep gets the model id at that position in modelBeanArray.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.AdapterView;

import com.tellarix.android.app.data.entity.DetailsVehicleEntity;

class OverviewModelSelectedListener implements AdapterView.OnItemSelectedListener {
    final OverviewFragment overviewFragment;

    OverviewModelSelectedListener(OverviewFragment overviewFragment) {
        this.overviewFragment = overviewFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes modelBeanArray directly, so the adapter rows must match that list in
        // order and count.
        this.overviewFragment.loadQueryPriceOneStep(this.overviewFragment.modelBeanArray.get(position).getModel_id());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

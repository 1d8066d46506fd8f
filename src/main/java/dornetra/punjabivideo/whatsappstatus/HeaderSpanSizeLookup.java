/*
 * Makes each ad slot in DpAdapter span two columns, a whole row in MainActivity's grid, and gives
 * every other cell one column.
 */
package dornetra.punjabivideo.whatsappstatus;

import android.support.v7.widget.GridLayoutManager;

import dornetra.punjabivideo.whatsappstatus.Adapter.DpAdapter;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    int headerSpan=0;
    public HeaderSpanSizeLookup() {
        headerSpan=2;
    }
    @Override
    public final int getSpanSize(final int position) {

        if (position% DpAdapter.spancount == 0) return headerSpan;

        return 1;
    }
}

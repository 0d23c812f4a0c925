/*
 * Lays out half-month income summaries two per row: row p shows entry 2p in its first half and
 * entry 2p+1 in its second. Each half gets its own click listener that opens
 * IncomeDetailMonthActivity for its entry. The month label comes from the first entry of the pair
 * only. The context and months fields are package-visible because those listeners read them at
 * click time.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotec.common.dto.wallet.ShopWalletMonthDto;
import com.calverix.loveforhome.merchant.R;

import java.util.ArrayList;

/**
 * 按月收入列表适配器
 *
 */
public class IncomeMonthAdapter extends BaseAdapter {

    /**
     * Read by both half-row click listeners to start the detail activity.
     */
    Context context;
    /**
     * A flat list; entries are paired into rows purely by index, whatever their month values are.
     */
    ArrayList<ShopWalletMonthDto> months = new ArrayList<ShopWalletMonthDto>();
    private LayoutInflater inflater;

    class IncomeMonthViewHolder {
        private TextView monthText;
        private TextView firstPriceText;
        private TextView firstTimeText;
        private TextView secondPriceText;
        private TextView secondTimeText;
        private RelativeLayout firstHalfLayout;
        private RelativeLayout secondHalfLayout;
    }

    /**
     * Leaves the empty default list in place, which gives zero rows.
     */
    public IncomeMonthAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    public IncomeMonthAdapter(Context context,ArrayList<ShopWalletMonthDto> months) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.months = months;
    }

    @Override
    public int getCount() {
        // Example: 5 entries give 3 rows; the third shows the fifth entry alone.
        return (months.size()+1)/2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeMonthViewHolder holder;
        View itemView = convertView;
        // Inflates a new row only when there is no recycled view; otherwise it reuses the holder
        // from the tag.
        if (null == itemView) {
            holder = new IncomeMonthViewHolder();
            itemView = inflater.inflate(R.layout.listview_item_income_detail_total, null);
            holder.monthText = (TextView) itemView.findViewById(R.id.order_month);
            holder.firstPriceText = (TextView) itemView.findViewById(R.id.order_price1);
            holder.firstTimeText = (TextView) itemView.findViewById(R.id.order_time1);
            holder.secondPriceText = (TextView) itemView.findViewById(R.id.order_price2);
            holder.secondTimeText = (TextView) itemView.findViewById(R.id.order_time2);
            holder.firstHalfLayout = (RelativeLayout) itemView.findViewById(R.id.item_half1);
            holder.secondHalfLayout = (RelativeLayout) itemView.findViewById(R.id.item_half2);
            itemView.setTag(holder);
        } else {
            holder = (IncomeMonthViewHolder) itemView.getTag();
        }
        // A row at position p reads entries 2p and 2p+1; an odd last entry leaves the second half
        // of the last row hidden.
        holder.monthText.setText(months.get(position*2).getMonth() + "");
        holder.firstPriceText.setText("¥" + months.get(position*2).getTotalIncome() + "元");
        holder.firstTimeText.setText(months.get(position*2).getHalf());
        
        // INVISIBLE rather than GONE keeps the hidden half's space in the layout.
        holder.secondHalfLayout.setVisibility(position*2 + 1 < months.size() ? View.VISIBLE : View.INVISIBLE);
        // The texts are only set when the entry exists; a hidden half may keep a recycled row's
        // old values, but they are not shown.
        if (position*2 + 1 < months.size()) {
            holder.secondPriceText.setText("¥" + months.get(position*2 + 1).getTotalIncome() + "元");
            holder.secondTimeText.setText(months.get(position*2+1).getHalf());
        }
        
        // The listeners capture the row position and compute the entry index themselves, 2p for
        // the first half and 2p+1 for the second.
        holder.firstHalfLayout.setOnClickListener(new IncomeMonthFirstClickListener(this, position));
        
        holder.secondHalfLayout.setOnClickListener(new IncomeMonthSecondClickListener(this, position));
        
        return itemView;
    }

}

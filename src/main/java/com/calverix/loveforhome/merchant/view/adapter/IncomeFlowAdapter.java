/*
 * Shows wallet income flow entries with one row per ShopWalletFlowDto: the order id, the amount
 * followed by the yuan unit, and the deal date. Inflated rows are recycled through a holder stored
 * in each row's tag. The list passed to the second constructor is kept as the same object, and the
 * adapter attaches no click handling.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvotec.common.dto.wallet.ShopWalletFlowDto;
import com.calverix.loveforhome.merchant.R;

import java.util.ArrayList;

/**
 * 收入明细列表适配器
 * 
 */
public class IncomeFlowAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches the three text views of one row so that recycled rows skip the findViewById lookups.
     */
    class IncomeFlowViewHolder {
        private TextView orderIdText;
        private TextView priceText;
        private TextView timeText;
    }

    private ArrayList<ShopWalletFlowDto> flows = new ArrayList<ShopWalletFlowDto>();

    /**
     * Leaves the empty default list in place, which gives zero rows.
     */
    public IncomeFlowAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public IncomeFlowAdapter(Context context, ArrayList<ShopWalletFlowDto> flows) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.flows = flows;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; entries are reached by index into flows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeFlowViewHolder holder;
        View itemView = convertView;
        // Inflates a new row only when there is no recycled view; otherwise it reuses the holder
        // from the tag.
        if (null == itemView) {
            holder = new IncomeFlowViewHolder();
            itemView = inflater.inflate(R.layout.listview_item_income_detail, null);
            holder.orderIdText = (TextView) itemView.findViewById(R.id.order_id);
            holder.priceText = (TextView) itemView.findViewById(R.id.order_price);
            holder.timeText = (TextView) itemView.findViewById(R.id.order_time);
            itemView.setTag(holder);
        } else {
            holder = (IncomeFlowViewHolder) itemView.getTag();
        }
        // String concatenation turns a null order id or cash value into the text "null" rather
        // than throwing.
        holder.orderIdText.setText("订单号："+flows.get(position).getOrderId());
        holder.priceText.setText("金额：" + flows.get(position).getCash()+"元");
        // Appending "" turns the date into its string form, which is "null" when the date is
        // absent.
        holder.timeText.setText(flows.get(position).getDealDate()+"");
        return itemView;
    }

}

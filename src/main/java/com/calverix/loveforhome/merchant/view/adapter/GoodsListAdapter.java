/*
 * Binds a list of OrderDetailDto goods lines to rows that show name, spec, price, count and a
 * thumbnail. The constructor sets the image display options once. getView reuses rows through a
 * tag holder and formats each field. loadImage hands the row's image view to the shared Universal
 * Image Loader singleton and configures it again on each call.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotec.common.dto.channel.washclothes.OrderDetailDto;
import com.calverix.loveforhome.merchant.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    DisplayImageOptions displayOptions;

    private Context context;
    private List<OrderDetailDto> details = new ArrayList<OrderDetailDto>();

    public GoodsListAdapter(Context context, List<OrderDetailDto> details) {
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(this.context);
        // Every row shares these options: the placeholder drawable while loading, for empty URLs
        // and on failure, images reset before loading, disk caching only, RGB_565 decoding and
        // 20-pixel rounded corners.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def)
                .showImageForEmptyUri(R.drawable.def)
                .showImageOnFail(R.drawable.def)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .build();
    }

    @Override
    public int getCount() {
        return this.details.size();
    }

    /**
     * Returns the position itself, boxed, rather than the dto, and getItemId likewise returns the
     * position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodsHolder holder;
        // A fresh row is inflated and its views are looked up once into a GoodsHolder stored as
        // the view tag; a recycled row reads that holder back instead of searching again.
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = this.inflater.inflate(R.layout.listviewitem_orderaccepted_item, null);
            holder.priceText = (TextView) convertView.findViewById(R.id.textview_price);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.countText = (TextView) convertView.findViewById(R.id.textview_num);
            holder.specText = (TextView) convertView.findViewById(R.id.textview_sp);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_head);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        DecimalFormat fnum = new DecimalFormat("0.00");
        try {
            String price = "";
            OrderDetailDto dto = details.get(position);
            // A null spec price gives an empty string and zero gives "￥0.00"; any other value goes
            // through the "0.00" pattern, so 12.5 becomes "￥12.50" and 3 becomes "￥3.00".
            if (dto.getSpecPrice() != null && dto.getSpecPrice().doubleValue() == 0.00) {
                price = "￥0.00";
            } else if (dto.getSpecPrice() != null){
                price = "￥" + fnum.format(details.get(position).getSpecPrice());
            }
            // A null spec name clears the field, so a recycled row does not keep the previous
            // goods line's spec.
            if (details.get(position).getSpecName() != null)
                holder.specText.setText(details.get(position).getSpecName());
            else
                holder.specText.setText("");
            holder.priceText.setText(price);
            holder.countText.setText("×" + details.get(position).getCount());
            holder.nameText.setText(details.get(position).getProductName());
            loadImage(details.get(position).getImageUrl(), holder);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class GoodsHolder {
        TextView priceText;
        TextView nameText;
        ImageView imageView;
        TextView countText;
        TextView specText;
    }

    /**
     * Builds a configuration with thread priority 3, one cached size per image in memory,
     * MD5-named disk files, a 50 MB disk cache and last-in-first-out task order, and passes it to
     * the singleton's init before each display request.
     */
    private void loadImage(String url, GoodsHolder holder) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(url, holder.imageView, displayOptions);

    }
}

/*
 * Renders AddressModel entries, each row showing name, phone, the full address and a
 * default-address icon. The set-default, edit and delete areas get listener objects that receive
 * this adapter and the row's model, and those listeners reach the caller's AddressClickListener
 * through getClickListener. In TYPE_PRODUCT mode the rows act as a picker: one area is hidden and
 * the row matching the selected address is highlighted.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.AddressModel;
import com.garbera.mq.view.activity.me.MyAddressActivity;

import java.util.List;

import unnamed.AddressDefaultClickListener;
import unnamed.AddressEditClickListener;
import unnamed.AddressItemDeleteClickListener;
import unnamed.AddressViewHolder;

public class AddressAdapter extends BaseAdapter{

    private Context context;
    private List<AddressModel> addresses;
    private AddressClickListener clickListener;
    private int type;
    private AddressModel selectedAddress;

    /**
     * Static accessor that lets the separately declared click listeners read the caller's callback
     * from a given adapter.
     */
    public static AddressClickListener getClickListener(AddressAdapter adapter) {
        return adapter.clickListener;
    }

    public AddressAdapter(Context context, List<AddressModel> addresses, AddressClickListener clickListener,int type) {
        super();
        this.context=context;
        this.addresses=addresses;
        this.clickListener=clickListener;
        this.type=type;
    }

    /**
     * Consulted only in TYPE_PRODUCT mode, where rows are matched by get_id, so a different object
     * with the same id still highlights. It takes effect on the next bind because no redraw is
     * requested here.
     */
    public void setSelectAddress(AddressModel address){
        this.selectedAddress=address;
    }

    /**
     * Replaces the list reference rather than copying entries; null is allowed and yields zero
     * rows.
     */
    public void refreshList(List<AddressModel> addresses){
        this.addresses=addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses==null?0:addresses.size();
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

        AddressViewHolder holder;
        // A new row is inflated and its child views are looked up once into a holder stored as the
        // tag; recycled rows reuse that holder.
        if(convertView==null){
            holder=new AddressViewHolder(this, null);
            convertView=LayoutInflater.from(context).inflate(R.layout.view_address_list_item, null);
            holder.nameView=(TextView)convertView.findViewById(R.id.item_name);
            holder.phoneView=(TextView)convertView.findViewById(R.id.item_phone);
            holder.addressView=(TextView)convertView.findViewById(R.id.item_province);
            holder.defaultView=(TextView)convertView.findViewById(R.id.item_set_default);
            holder.editView=(TextView)convertView.findViewById(R.id.item_edit);
            holder.deleteView=(TextView)convertView.findViewById(R.id.item_delete);
            holder.iconView=(ImageView)convertView.findViewById(R.id.item_default_img);

            holder.layoutOne=(LinearLayout)convertView.findViewById(R.id.address_layout_one);
            holder.layoutTwo=(LinearLayout)convertView.findViewById(R.id.address_layout_two);
            holder.layoutThree=(LinearLayout)convertView.findViewById(R.id.address_layout_three);
            holder.layoutFour=(RelativeLayout)convertView.findViewById(R.id.address_check_layout);
            holder.layoutFive=(RelativeLayout)convertView.findViewById(R.id.address_layout_four);
            convertView.setTag(holder);
        }else{
            holder=(AddressViewHolder)convertView.getTag();
        }

        AddressModel model=addresses.get(position);
        holder.nameView.setText(model.getRealName());
        holder.phoneView.setText(model.getTelephone());
        // The four parts are joined with no separator, so province, city, county and street appear
        // as one run of text.
        holder.addressView.setText(model.getProvinceName()+model.getCityName()+model.getCountyName()+model.getAddress());
        if(model.getIsDefault()==1){
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_btn_s));
        }else{
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_btn_n));
        }
        // Listeners are rebuilt on every bind so that a recycled row acts on its current model.
        holder.layoutOne.setOnClickListener(new AddressDefaultClickListener(this, model));
        holder.layoutTwo.setOnClickListener(new AddressEditClickListener(this, model));
        holder.layoutThree.setOnClickListener(new AddressItemDeleteClickListener(this, model));

        // The type is fixed per adapter, so outside TYPE_PRODUCT layoutFive and layoutFour keep
        // their inflated state.
        if(type== MyAddressActivity.TYPE_PRODUCT){
            holder.layoutFive.setVisibility(View.GONE);
            // With no selected address, every row gets the plain background.
            if(selectedAddress!=null&&model.get_id().equals(selectedAddress.get_id())){
                holder.layoutFour.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.forum_child_bg_s));
            }else{
                holder.layoutFour.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.forum_child_bg));

            }

        }

        return convertView;
    }

    /**
     * Callbacks supplied by the owner for the three per-row actions, each receiving the affected
     * address.
     */
    public interface AddressClickListener {

        public void defaultClick(AddressModel model);
        public void editClick(AddressModel model);
        public void deleteClick(AddressModel model);

    }

}

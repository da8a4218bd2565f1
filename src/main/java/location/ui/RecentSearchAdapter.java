package location.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.DestiImageModel;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.RecentSearchItems;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;

import app.databinding.RecentSearchBindingBase;

import app.images.ImageLoaders;

import app.search.SearchClickHandler;

import app.elrirel.ImageRequestBuilder;

import app.widgets.NullChecks;

import app.lists.AdapterBase;
import app.lists.TransitionBase;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.ClickListener;

import m3.o_2;

import xf.l_2;

import app.pairs.KeyValuePair;

/**
 * Backing list starts empty, and nothing in this class adds to it. Its size is the item count.
 */
public final class RecentSearchAdapter extends AdapterBase {
    public final ArrayList items;
    public final ClickListener clickListener;

    public  RecentSearchAdapter(SearchClickHandler searchClickHandler) {
        this.clickListener = searchClickHandler;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never shares holders between
        // positions.
        return position;
    }

    @Override
    public final void onBindViewHolder(TransitionBase holder, int position) {
        Object imageData;
        RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) holder;
        Object obj = this.items.get(position);
        NullChecks.checkValue(obj, "get(...)");
        // The cast assumes the list holds only RecentSearchItems, and position must lie within the
        // list.
        RecentSearchItems recentSearchItems = (RecentSearchItems) obj;
        RecentSearchBindingBase recentSearchBindingBase = recentSearchViewHolder.binding;
        recentSearchBindingBase.setRecentSearchItems(recentSearchItems);
        DestiImageModel destination_images = recentSearchItems.getPickUpLoc().getDestination_images();
        String image_jpeg = destination_images == null ? null : destination_images.getImage_jpeg();
        // Without a destination image, fall back to an icon for the location type.
        if (image_jpeg == null || (imageData = ExtensionsKt.updateWidthHeightInUrl(image_jpeg, new KeyValuePair(200, 200))) == null) {
            DisplayTypeModel displayType = recentSearchItems.getPickUpLoc().getDisplayType();
            String cityCheckType = null;
            String airportCheckType = null;
            String type;
            if (displayType != null && (type = displayType.getType()) != null) {
                // Lowercasing with Locale.ROOT keeps matching independent of the device language,
                // for example the dotted and dotless i in Turkish.
                airportCheckType = type.toLowerCase(Locale.ROOT);
                NullChecks.checkValue(airportCheckType, "toLowerCase(...)");
            }
            // The airport check runs first, and the city check is reached only when it fails.
            if (l_2.w0(airportCheckType, "airport", false)) {
                imageData = Integer.valueOf(R.drawable.flight_icon);
            } else {
                // The display type is read again here. A null type or a null getType leaves
                // cityCheckType null.
                DisplayTypeModel displayType2 = recentSearchItems.getPickUpLoc().getDisplayType();
                String type2;
                if (displayType2 != null && (type2 = displayType2.getType()) != null) {
                    cityCheckType = type2.toLowerCase(Locale.ROOT);
                    NullChecks.checkValue(cityCheckType, "toLowerCase(...)");
                }
                // Types that fail both checks get other_loc_icon.
                imageData = Integer.valueOf(l_2.w0(cityCheckType, "city", false) ? R.drawable.city_icon : R.drawable.other_loc_icon);
            }
        }
        ShapeableImageView shapeableImageView = recentSearchBindingBase.ivLocationPic;
        NullChecks.checkValue(shapeableImageView, "ivLocationPic");
        o_2 imageLoader = ImageLoaders.get(shapeableImageView.getContext());
        ImageRequestBuilder imageRequest = new ImageRequestBuilder(shapeableImageView.getContext());
        // imageData is either a resized URL string or an Integer drawable resource id.
        imageRequest.data = imageData;
        imageRequest.target(shapeableImageView);
        imageLoader.b(imageRequest.build());
        View itemView = recentSearchViewHolder.itemView;
        NullChecks.checkValue(itemView, "itemView");
        // The whole row is clickable and carries this position's item.
        ExtensionsKt.setSafeOnClickListener(itemView, new DispatchLambda(9, this, recentSearchItems));
    }

    @Override
    public final TransitionBase onCreateViewHolder(RecyclerView parent) {
        NullChecks.checkArgument(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int bindingId = RecentSearchBindingBase.INCLUDE_ID;
        // attachToParent is false because RecyclerView attaches the row itself.
        RecentSearchBindingBase recentSearchBindingBase = (RecentSearchBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_search, parent, false, DataBindingUtil.getDefaultComponent());
        NullChecks.checkValue(recentSearchBindingBase, "inflate(...)");
        return new RecentSearchViewHolder(recentSearchBindingBase);
    }
}

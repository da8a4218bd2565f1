/*
 * Displays recent search entries in a RecyclerView backed by a plain ArrayList rather than a
 * diffing list. Each row is a data-bound RecentSearchBindingBase. Binding hands it the entry and
 * picks an image for the entry's pick-up location, either a resized destination JPEG or a type
 * icon. It loads that image through Coil and installs a click handler built from this adapter and
 * the entry. The SearchClickHandler passed in is kept as clickListener.
 */
package location.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.DestiImageModel;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.RecentSearchItems;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;

import app.databinding.RecentSearchBindingBase;

import coil.Coil;

import app.search.SearchClickHandler;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import coil.ImageLoader;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and is not filled by this class; every element must be a non-null
     * RecentSearchItems, and changes show only after a notify call on this adapter.
     */
    public final ArrayList items;
    public final Function1 clickListener;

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
        // Using the position as view type gives each row its own type, so a holder is only reused
        // at the position it was made for; five entries create five holders. onCreateViewHolder
        // ignores the type.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holds either a URL String or an Integer drawable resource id; Coil accepts both as
        // request data.
        Object imageData;
        RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) holder;
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        RecentSearchItems recentSearchItems = (RecentSearchItems) obj;
        RecentSearchBindingBase recentSearchBindingBase = recentSearchViewHolder.binding;
        recentSearchBindingBase.setRecentSearchItems(recentSearchItems);
        // getPickUpLoc() is dereferenced without a check, so an entry with no pick-up location
        // throws here.
        DestiImageModel destination_images = recentSearchItems.getPickUpLoc().getDestination_images();
        String image_jpeg = destination_images == null ? null : destination_images.getImage_jpeg();
        // Without a destination image, fall back to an icon for the location type.
        if (image_jpeg == null || (imageData = ExtensionsKt.updateWidthHeightInUrl(image_jpeg, new Pair(200, 200))) == null) {
            // Also reached when the JPEG exists but updateWidthHeightInUrl returns null for it.
            DisplayTypeModel displayType = recentSearchItems.getPickUpLoc().getDisplayType();
            String cityCheckType = null;
            String airportCheckType = null;
            String type;
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale; a
            // null display type or type leaves airportCheckType null, which equals rejects.
            if (displayType != null && (type = displayType.getType()) != null) {
                airportCheckType = type.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(airportCheckType, "toLowerCase(...)");
            }
            if (StringsKt.equals(airportCheckType, "airport", false)) {
                imageData = Integer.valueOf(R.drawable.flight_icon);
            } else {
                DisplayTypeModel displayType2 = recentSearchItems.getPickUpLoc().getDisplayType();
                String type2;
                if (displayType2 != null && (type2 = displayType2.getType()) != null) {
                    cityCheckType = type2.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(cityCheckType, "toLowerCase(...)");
                }
                // For example, type "City" gives city_icon, "Airport" was already caught above,
                // and a null or other type such as "Region" gives other_loc_icon.
                imageData = Integer.valueOf(StringsKt.equals(cityCheckType, "city", false) ? R.drawable.city_icon : R.drawable.other_loc_icon);
            }
        }
        ShapeableImageView shapeableImageView = recentSearchBindingBase.locationPic;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivLocationPic");
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequest = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequest.data(imageData);
        imageRequest.target(shapeableImageView);
        imageLoader.enqueue(imageRequest.build());
        View itemView = recentSearchViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ExtensionsKt.setSafeOnClickListener(itemView, new DispatchLambda(9, this, recentSearchItems));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int bindingId = RecentSearchBindingBase.INITIAL_VALUE;
        // attachToParent is false because RecyclerView adds the row view itself; a view already
        // attached to parent would make that fail.
        RecentSearchBindingBase recentSearchBindingBase = (RecentSearchBindingBase) DataBindingUtil.inflate(inflater, R.layout.item_recent_search, parent, false);
        Intrinsics.checkNotNullExpressionValue(recentSearchBindingBase, "inflate(...)");
        return new RecentSearchViewHolder(recentSearchBindingBase);
    }
}

/*
 * Displays LocationListModel entries in a RecyclerView, with list diffing left to the
 * FlightLocComparator given to the constructor. onCreateViewHolder inflates a CalendarDayBinding
 * and wraps it in a LocationViewHolder. onBindViewHolder writes the item's name and city into that
 * binding, requests its destination JPEG at 1000 by 1000 through Coil, and attaches a click
 * handler built from this adapter and the item.
 */
package location.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.ViewGroup;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.dataprovider.DestiImageModel;
import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;

import coil.Coil;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import app.viewbinding.CalendarDayBinding;


import kotlin.jvm.functions.Function1;

import coil.ImageLoader;

import kotlin.Pair;

public final class LocationAdapter extends ListAdapter {
    /**
     * Never assigned in this class; it is public so it can be set from outside.
     */
    public Function1 clickListener;

    public  LocationAdapter(FlightLocComparator flightLocComparator) {
        super(flightLocComparator);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        // getItem returns Object from the raw ListAdapter, so submitting anything other than
        // LocationListModel fails here with ClassCastException.
        LocationListModel item = (LocationListModel) getItem(position);
        CalendarDayBinding calendarDayBinding = viewHolder.binding;
        ((TextView) calendarDayBinding.nameText).setText(item.getName());
        ((TextView) calendarDayBinding.cityText).setText(item.getCityname());
        Pair keyValuePair = new Pair(1000, 1000);
        DestiImageModel destination_images = item.getDestination_images();
        // A missing destination image passes null to updateWidthHeightInUrl; what reaches Coil
        // then depends on that helper.
        String imageUrl = ExtensionsKt.updateWidthHeightInUrl(destination_images != null ? destination_images.getImage_jpeg() : null, keyValuePair);
        ShapeableImageView shapeableImageView = (ShapeableImageView) calendarDayBinding.ivLocationPic;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivLocationPic");
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequest = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequest.data(imageUrl);
        imageRequest.target(shapeableImageView);
        // enqueue loads asynchronously, so the image appears after binding returns.
        imageLoader.enqueue(imageRequest.build());
        ConstraintLayout root = calendarDayBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The handler keeps the item bound now, so a click refers to the row's model as it was at
        // bind time.
        ExtensionsKt.setSafeOnClickListener(root, new DispatchLambda(8, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CalendarDayBinding calendarDayBinding = CalendarDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new LocationViewHolder(calendarDayBinding);
    }
}

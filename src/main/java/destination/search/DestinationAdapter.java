/*
 * Shows destination cards in a RecyclerView through ListAdapter, which diffs submitted lists with
 * the FlightLocComparator it is given. Each bind writes the destination's display name and city
 * name. It resizes the JPEG image address to 1000 by 1000 with updateWidthHeightInUrl and loads it
 * into the card image with Coil. Finally it installs a click handler built from this adapter and
 * the bound item.
 */
package destination.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.dataprovider.DestinationImages;
import com.syralor.nearme.dataprovider.DestinationModel;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;



import location.ui.FlightLocComparator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coil.Coil;
import coil.ImageLoader;

import kotlin.Pair;

public final class DestinationAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Public callback for a chosen destination; the constructor leaves it null.
     */
    public Function1<? super DestinationModel, Unit> itemListener;

    public DestinationAdapter(FlightLocComparator flightLocComparator) {
        super(flightLocComparator);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder transitionBase, int i) {
        String image_jpeg;
        Integer width;
        Integer height;
        DestinationViewHolder destinationViewHolder = (DestinationViewHolder) transitionBase;
        // Items are cast to DestinationModel, so any other object in a submitted list throws
        // ClassCastException here.
        DestinationModel destinationModel = (DestinationModel) getItem(i);
        PopularDestinationBinding calendarDayBinding = destinationViewHolder.binding;
        TextView textView = (TextView) calendarDayBinding.titleText;
        textView.setText(destinationModel.getDisplayname());
        TextView textView2 = (TextView) calendarDayBinding.detailText;
        textView2.setText(destinationModel.getCityname());
        // The fixed size goes to updateWidthHeightInUrl as a Pair together with the JPEG address;
        // with no images object the address argument is null.
        width = 1000;
        height = 1000;
        Pair<Number, Number> keyValuePair = new Pair<>(width, height);
        DestinationImages destination_images = destinationModel.getDestination_images();
        if (destination_images != null) {
            image_jpeg = destination_images.getImage_jpeg();
        } else {
            image_jpeg = null;
        }
        String updateWidthHeightInUrl = ExtensionsKt.updateWidthHeightInUrl(image_jpeg, keyValuePair);
        ShapeableImageView ivLocationPic = (ShapeableImageView) calendarDayBinding.image;
        Intrinsics.checkNotNullExpressionValue(ivLocationPic, "ivLocationPic");
        // Coil's shared loader for the view's context runs the request asynchronously; enqueue
        // returns at once and the image is set on the target view when it arrives.
        ImageLoader imageLoader = Coil.imageLoader(ivLocationPic.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivLocationPic.getContext());
        requestBuilder.data(updateWidthHeightInUrl);
        requestBuilder.target(ivLocationPic);
        imageLoader.enqueue(requestBuilder.build());
        ConstraintLayout root = calendarDayBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // A fresh handler replaces the old one on each rebind, so a recycled card never reports
        // the destination it showed before.
        ExtensionsKt.setSafeOnClickListener(root, new DispatchLambda(16, this, destinationModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // There is only one row type, so viewType is ignored and every row is a destination card.
        PopularDestinationBinding binding = PopularDestinationBinding.inflate(inflater, recyclerView);
        return new DestinationViewHolder(binding);
    }
}

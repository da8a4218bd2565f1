package destination.search;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.dataprovider.DestinationImages;
import com.syralor.nearme.dataprovider.DestinationModel;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;

import app.elrirel.ImageRequestBuilder;

import app.widgets.NullChecks;

import app.cardbinding.CalendarDayBinding;

import app.recycler.TransitionBase;
import app.recycler.ListAdapterBase;

import location.ui.FlightLocComparator;

import app.functions.ClickListener;

import app.imageloading.ImageLoader;
import app.imageloading.ImageLoaders;

import app.core.KeyValuePair;

/**
 * Destination rows with an image. The comparator is handed to the base list adapter.
 */
public final class DestinationAdapter extends ListAdapterBase {
    public ClickListener onItemClick;

    public DestinationAdapter(FlightLocComparator flightLocComparator) {
        super(flightLocComparator);
    }

    @Override
    public final void onBindViewHolder(TransitionBase transitionBase, int i) {
        String image_jpeg;
        Integer width;
        Integer height;
        DestinationViewHolder destinationViewHolder = (DestinationViewHolder) transitionBase;
        DestinationModel destinationModel = (DestinationModel) getItem(i);
        CalendarDayBinding calendarDayBinding = destinationViewHolder.binding;
        TextView textView = (TextView) calendarDayBinding.titleText;
        textView.setText(destinationModel.getDisplayname());
        TextView textView2 = (TextView) calendarDayBinding.detailText;
        textView2.setText(destinationModel.getCityname());
        // The image is always requested at 1000 by 1000, whatever the view size. The pair goes to
        // the URL helper below.
        width = 1000;
        height = 1000;
        KeyValuePair keyValuePair = new KeyValuePair(width, height);
        DestinationImages destination_images = destinationModel.getDestination_images();
        // With no images object, a null URL is handed to the helper.
        if (destination_images != null) {
            image_jpeg = destination_images.getImage_jpeg();
        } else {
            image_jpeg = null;
        }
        String updateWidthHeightInUrl = ExtensionsKt.updateWidthHeightInUrl(image_jpeg, keyValuePair);
        ShapeableImageView ivLocationPic = (ShapeableImageView) calendarDayBinding.image;
        NullChecks.checkNotNullExpressionValue(ivLocationPic, "ivLocationPic");
        ImageLoader imageLoader = ImageLoaders.get(ivLocationPic.getContext());
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(ivLocationPic.getContext());
        // A load is queued on every bind, targeting this row's image view.
        requestBuilder.data = updateWidthHeightInUrl;
        requestBuilder.target(ivLocationPic);
        imageLoader.enqueue(requestBuilder.build());
        ConstraintLayout root = calendarDayBinding.getRoot();
        NullChecks.checkNotNullExpressionValue(root, "getRoot(...)");
        ExtensionsKt.setSafeOnClickListener(root, new DispatchLambda(17, this, destinationModel));
    }

    @Override
    public final TransitionBase onCreateViewHolder(RecyclerView recyclerView) {
        NullChecks.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        CalendarDayBinding binding = CalendarDayBinding.inflate(inflater, recyclerView);
        return new DestinationViewHolder(binding);
    }
}

/*
 * Binds a guest picker screen to a GuestSelectorViewModel: rooms, adults and children each have a
 * minus button, a plus button and a text view showing the count. executeBindings reads the counts
 * from the view model's guests LiveData and picks an active or grey icon for each button. onClick
 * applies each tap to the view model's GuestModel in place, keeps rooms, adults and children
 * within the model's limits, and then publishes the model through mutableGuests or posts a refusal
 * text to message. A change to the observed guests LiveData sets dirty bit 1 and leads to the next
 * executeBindings pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.OnClickListener;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.GuestModel;

import app.callback.ClickHandler;
import guestselector.GuestSelectorViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public final class GuestSelectorBinding extends GuestSelectorBaseBinding implements ClickHandler {

    /**
     * Each listener carries this binding and a number from 1 to 6, and onClick switches on the
     * same numbers. executeBindings attaches them as follows: 1 rooms minus, 2 rooms plus, 3
     * adults minus, 4 adults plus, 5 children minus, 6 children plus.
     */
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback6;

    /**
     * Pending-work bits: 1 means the guests LiveData changed, 2 means a new view model was set,
     * and 4 means a full invalidation, which alone also attaches the click listeners. Any of the
     * three makes executeBindings recompute every view. Read and written only while synchronized
     * on this binding.
     */
    public long dirtyFlags;
    public GuestSelectorBinding(View view, DataBindingComponent bindingComponent) {
        // The layout is mapped into 18 slots: slot 0 is the root layout and slots 10 to 17 are the
        // views listed in viewIdToIndex.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, (ViewDataBinding.IncludedLayouts)null, viewIdToIndex));
    }
    private GuestSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the base class by slot. Each cast must match the view type in
        // the layout, or construction throws ClassCastException. Tags are cleared after mapping,
        // and the initial -1 is replaced by invalidateAll.
        super(bindingComponent, root, (TextView) bindings[17], (ImageView) bindings[6], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2]);this.dirtyFlags = -1L;this.adultsPlusButton.setTag((Object)null);this.childrenPlusButton.setTag((Object)null);this.roomsPlusButton.setTag((Object)null);this.roomsMinusButton.setTag((Object)null);this.adultsMinusButton.setTag((Object)null);this.childrenMinusButton.setTag((Object)null);ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag((Object)null);this.adultsText.setTag((Object)null);this.childrenText.setTag((Object)null);this.roomsText.setTag((Object)null);
        // invalidateAll runs last, after all six listeners exist, so the first pass sees bit 4 and
        // can attach them.
        this.setRootTag(root);this.mCallback3 = new OnClickListener(this, 3);this.mCallback4 = new OnClickListener(this, 4);this.mCallback5 = new OnClickListener(this, 5);this.mCallback1 = new OnClickListener(this, 1);this.mCallback6 = new OnClickListener(this, 6);this.mCallback2 = new OnClickListener(this, 2);this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        GuestSelectorViewModel viewModel = null;
        viewModel = this.viewModel;
        Drawable childrenMinusDrawable = null;
        String childrenString = null;
        Drawable roomsPlusDrawable = null;
        String adultsString = null;
        Drawable roomsMinusDrawable = null;
        boolean childrenAtMax = false;
        Drawable adultsPlusDrawable = null;
        Drawable adultsMinusDrawable = null;
        boolean totalAtMax = false;
        // Takes and clears the bits in one locked step. A change that arrives while binding runs
        // sets fresh bits and is handled by a later pass rather than lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        long dirty = flags & 7L;
        String roomsString;
        if (dirty != 0L) {
            LiveData<GuestModel> guests = null;
            GuestModel guestModel = null;
            if (viewModel != null) {
                guests = viewModel.guests;
                // The counts come from the LiveData value, but the guest limit comes from
                // getGuestModel().
                guestModel = viewModel.getGuestModel();
            }

            // Registers the guests LiveData as observed field 0, so its changes reach
            // onFieldChange with id 0. Passing null, when no view model is set, drops any earlier
            // observation.
            this.updateLiveDataRegistration(0, guests);
            GuestModel value = null;
            if (guests != null) {
                value = (GuestModel)guests.getValue();
            }

            int maxTotalGuests = 0;
            if (guestModel != null) {
                maxTotalGuests = guestModel.getMaxTotalGuests();
            }

            // With no LiveData value every count stays 0. The rooms minus and adults minus icons
            // are then active, because 0 is not 1, and the children minus icon is grey. If there
            // is no model either, 0 guests equals the 0 limit, so both plus icons for adults and
            // children are grey.
            int children = 0;
            int rooms = 0;
            int adults = 0;
            if (value != null) {
                children = value.getChildren();
                rooms = value.getRooms();
                adults = value.getAdults();
            }

            childrenString = String.valueOf(children);
            boolean noChildren = children == 0;
            // The rooms plus icon greys at a fixed 8 rooms, not at getMaxRoomCount(), which is the
            // value the rooms plus click checks.
            boolean roomsBelowMax = rooms < 8;
            boolean singleRoom = rooms == 1;
            roomsString = String.valueOf(rooms);
            int totalGuests = adults + children;
            // The display cap for children is three per adult and is tested by equality. With 2
            // adults, the children plus icon greys at exactly 6 children, but not at 7.
            int maxChildren = adults * 3;
            adultsString = String.valueOf(adults);
            boolean singleAdult = adults == 1;
            if (dirty != 0L) {
                if (noChildren) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }

            if ((flags & 7L) != 0L) {
                if (roomsBelowMax) {
                    flags |= 16384L;
                } else {
                    flags |= 8192L;
                }
            }

            if ((flags & 7L) != 0L) {
                if (singleRoom) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }

            if ((flags & 7L) != 0L) {
                if (singleAdult) {
                    flags |= 1024L;
                } else {
                    flags |= 512L;
                }
            }

            // Each minus icon is grey when its counter is at its floor: 0 children, 1 room or 1
            // adult.
            Context context = this.childrenMinusButton.getContext();
            int drawableRes;
            if (noChildren) {
                drawableRes = R.drawable.sub_grey;
            } else {
                drawableRes = R.drawable.sub_icon;
            }

            childrenMinusDrawable = AppCompatResources.getDrawable(context, drawableRes);
            Context roomsPlusContext = this.roomsPlusButton.getContext();
            if (roomsBelowMax) {
                drawableRes = R.drawable.add_icon;
            } else {
                drawableRes = R.drawable.add_grey;
            }

            roomsPlusDrawable = AppCompatResources.getDrawable(roomsPlusContext, drawableRes);
            context = this.roomsMinusButton.getContext();
            if (singleRoom) {
                drawableRes = R.drawable.sub_grey;
            } else {
                drawableRes = R.drawable.sub_icon;
            }

            roomsMinusDrawable = AppCompatResources.getDrawable(context, drawableRes);
            // This is also an equality test. With 3 adults, 2 children and a limit of 5, both plus
            // icons for adults and children are grey; with 3 adults and 1 child, both are active.
            totalAtMax = totalGuests == maxTotalGuests;
            childrenAtMax = children == maxChildren;
            Context adultsMinusContext = this.adultsMinusButton.getContext();
            if (singleAdult) {
                adultsMinusDrawable = AppCompatResources.getDrawable(adultsMinusContext, R.drawable.sub_grey);
            } else {
                adultsMinusDrawable = AppCompatResources.getDrawable(adultsMinusContext, R.drawable.sub_icon);
            }

            if ((flags & 7L) != 0L) {
                if (totalAtMax) {
                    flags |= 4096L;
                } else {
                    flags |= 2048L;
                }
            }

            if ((flags & 7L) != 0L) {
                if (childrenAtMax) {
                    flags |= 256L;
                } else {
                    flags |= 128L;
                }
            }

            Context adultsPlusContext = this.adultsPlusButton.getContext();
            int addRes;
            // The adults plus icon depends only on the total limit.
            if (totalAtMax) {
                addRes = R.drawable.add_grey;
            } else {
                addRes = R.drawable.add_icon;
            }

            adultsPlusDrawable = AppCompatResources.getDrawable(adultsPlusContext, addRes);
        } else {
            roomsString = null;
        }

        long dirtyAfter = flags & 7L;
        Drawable childrenPlusDrawable = null;
        if (dirtyAfter != 0L) {
            // adding children is disabled when either the guest total or the child limit is reached
            if (childrenAtMax) {
                // totalAtMax is overwritten only after the adults plus icon has been chosen.
                // Folding in the child cap therefore greys the children plus icon without touching
                // the adults one. Example: 1 adult and 3 children under a limit of 10 greys only
                // the children plus icon.
                totalAtMax = true;
            }

            if (dirtyAfter != 0L) {
                if (totalAtMax) {
                    flags |= 65536L;
                } else {
                    flags |= 32768L;
                }
            }

            Context childrenPlusContext = this.childrenPlusButton.getContext();
            int childrenPlusRes;
            if (totalAtMax) {
                childrenPlusRes = R.drawable.add_grey;
            } else {
                childrenPlusRes = R.drawable.add_icon;
            }

            childrenPlusDrawable = AppCompatResources.getDrawable(childrenPlusContext, childrenPlusRes);
        }

        // Only bit 4 attaches listeners, and it is set by invalidateAll. Clicks read
        // this.viewModel at tap time, so swapping the view model needs no reattachment.
        if ((flags & 4L) != 0L) {
            this.adultsPlusButton.setOnClickListener(this.mCallback4);
            this.childrenPlusButton.setOnClickListener(this.mCallback6);
            this.roomsPlusButton.setOnClickListener(this.mCallback2);
            this.roomsMinusButton.setOnClickListener(this.mCallback1);
            this.adultsMinusButton.setOnClickListener(this.mCallback3);
            this.childrenMinusButton.setOnClickListener(this.mCallback5);
        }

        // All icons and texts are applied together. The values computed above are null only when
        // this block is skipped.
        if ((flags & 7L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.adultsPlusButton, adultsPlusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.childrenPlusButton, childrenPlusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.roomsPlusButton, roomsPlusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.roomsMinusButton, roomsMinusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.adultsMinusButton, adultsMinusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.childrenMinusButton, childrenMinusDrawable);
            TextViewBindingAdapter.setText(this.adultsText, adultsString);
            TextViewBindingAdapter.setText(this.childrenText, childrenString);
            TextViewBindingAdapter.setText(this.roomsText, roomsString);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the full invalidation set in the constructor.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than OR-ing them. Bit 4 alone already forces every view to
            // be recomputed.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int commingFrom) {
        boolean result;
        // Only field 0, the guests LiveData, is tracked, and only when the third argument is 0.
        // Returning true after marking bit 1 lets the base class schedule a rebind; any other
        // field is ignored.
        switch(id) {
            case 0:
                result = false;
                if (commingFrom == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }

                    result = true;
                }
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public final void onClick(int sourceId) {
        // Every case does nothing when no view model is set. Accepted taps change getGuestModel()
        // in place and then call setValue so observers see the change. Refused taps post a text to
        // message instead.
        switch(sourceId) {
            case 1: {
                GuestSelectorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.getGuestModel().getRooms() > 1) {
                        GuestModel model = viewModel.getGuestModel();
                        model.setRooms(model.getRooms() - 1);
                        // Losing a room can leave more guests than getMaxGuestByRoom() allows. The
                        // surplus is removed children first, then adults. Example: 6 adults, 1
                        // child and a limit of 5 give a surplus of 2, ending at 5 adults and 0
                        // children.
                        if (viewModel.getGuestModel().getTotalGuest() > viewModel.getGuestModel().getMaxGuestByRoom()) {
                            // The surplus is computed once before the loop, so each pass removes
                            // exactly one guest.
                            int excess = viewModel.getGuestModel().getTotalGuest() - viewModel.getGuestModel().getMaxGuestByRoom();

                            for(int index = 0; index < excess; ++index) {
                                if (viewModel.getGuestModel().getChildren() > 0) {
                                    GuestModel childModel = viewModel.getGuestModel();
                                    childModel.setChildren(childModel.getChildren() - 1);
                                } else {
                                    GuestModel adultModel = viewModel.getGuestModel();
                                    adultModel.setAdults(adultModel.getAdults() - 1);
                                }
                            }
                        }

                        viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                    } else {
                        MutableLiveData message = viewModel.message;
                        message.setValue("Minimum 1 room required");
                    }
                }
                break;
            }
            case 2: {
                GuestSelectorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.getGuestModel().getRooms() < viewModel.getGuestModel().getMaxRoomCount()) {
                        GuestModel model = viewModel.getGuestModel();
                        model.setRooms(model.getRooms() + 1);
                        // When the new room count passes the adult count, one adult is added so
                        // adults stay at least equal to rooms; for example, 2 rooms and 2 adults
                        // become 3 and 3. If that breaks the total limit, the surplus is trimmed
                        // children first, then adults.
                        if (viewModel.getGuestModel().getRooms() > viewModel.getGuestModel().getAdults()) {
                            GuestModel adultsModel = viewModel.getGuestModel();
                            adultsModel.setAdults(adultsModel.getAdults() + 1);
                            if (viewModel.getGuestModel().getTotalGuest() > viewModel.getGuestModel().getMaxTotalGuests()) {
                                int excess = viewModel.getGuestModel().getTotalGuest() - viewModel.getGuestModel().getMaxTotalGuests();

                                for(int index = 0; index < excess; ++index) {
                                    if (viewModel.getGuestModel().getChildren() > 0) {
                                        GuestModel childModel = viewModel.getGuestModel();
                                        childModel.setChildren(childModel.getChildren() - 1);
                                    } else {
                                        GuestModel adultModel = viewModel.getGuestModel();
                                        adultModel.setAdults(adultModel.getAdults() - 1);
                                    }
                                }
                            }
                        }

                        viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                    } else {
                        MutableLiveData message = viewModel.message;
                        String text = "Maximum " + viewModel.getGuestModel().getMaxRoomCount() + " rooms allowed";
                        message.setValue(text);
                    }
                }
                break;
            }
            case 3: {
                GuestSelectorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.getGuestModel().getAdults() > 1) {
                        GuestModel model = viewModel.getGuestModel();
                        model.setAdults(model.getAdults() - 1);
                        // After an adult is removed, rooms are kept no higher than adults: 3
                        // adults in 3 rooms become 2 in 2. Any children above getMaxChildByAdult()
                        // are then removed one at a time.
                        if (viewModel.getGuestModel().getAdults() < viewModel.getGuestModel().getRooms()) {
                            GuestModel roomsModel = viewModel.getGuestModel();
                            roomsModel.setRooms(roomsModel.getRooms() - 1);
                        }

                        if (viewModel.getGuestModel().getMaxChildByAdult() < viewModel.getGuestModel().getChildren()) {
                            int excess = viewModel.getGuestModel().getChildren() - viewModel.getGuestModel().getMaxChildByAdult();

                            for(int index = 0; index < excess; ++index) {
                                GuestModel childModel = viewModel.getGuestModel();
                                childModel.setChildren(childModel.getChildren() - 1);
                            }
                        }

                        viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                    } else {
                        MutableLiveData message = viewModel.message;
                        message.setValue("Minimum 1 adult required");
                    }
                }
                break;
            }
            case 4: {
                GuestSelectorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.getGuestModel().getTotalGuest() < viewModel.getGuestModel().getMaxTotalGuests()) {
                        GuestModel model = viewModel.getGuestModel();
                        model.setAdults(model.getAdults() + 1);
                        // A room is added when either the new adult count or the guest total
                        // passes getMaxGuestByRoom(). Only one room is added per tap, however
                        // large the overshoot.
                        if (viewModel.getGuestModel().getAdults() > viewModel.getGuestModel().getMaxGuestByRoom() || viewModel.getGuestModel().getTotalGuest() > viewModel.getGuestModel().getMaxGuestByRoom()) {
                            GuestModel roomsModel = viewModel.getGuestModel();
                            roomsModel.setRooms(roomsModel.getRooms() + 1);
                        }

                        viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                    } else {
                        MutableLiveData message = viewModel.message;
                        String text = "Maximum " + viewModel.getGuestModel().getMaxTotalGuests() + " guests allowed";
                        message.setValue(text);
                    }
                }
                break;
            }
            case 5: {
                GuestSelectorViewModel viewModel = this.viewModel;
                // A tap at 0 children is ignored without any message.
                if (viewModel != null && viewModel.getGuestModel().getChildren() > 0) {
                    GuestModel model = viewModel.getGuestModel();
                    model.setChildren(model.getChildren() - 1);
                    viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                }
                break;
            }
            case 6: {
                GuestSelectorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The total limit is checked first, then getMaxChildByAdult(). The message
                    // names whichever limit was hit and uses "adult" or "adults" according to the
                    // count.
                    int totalGuest = viewModel.getGuestModel().getTotalGuest();
                    int maxTotalGuests = viewModel.getGuestModel().getMaxTotalGuests();
                    MutableLiveData message = viewModel.message;
                    if (totalGuest < maxTotalGuests) {
                        if (viewModel.getGuestModel().getChildren() < viewModel.getGuestModel().getMaxChildByAdult()) {
                            GuestModel model = viewModel.getGuestModel();
                            model.setChildren(model.getChildren() + 1);
                            // One room is added when the new total passes getMaxGuestByRoom().
                            if (viewModel.getGuestModel().getTotalGuest() > viewModel.getGuestModel().getMaxGuestByRoom()) {
                                GuestModel roomsModel = viewModel.getGuestModel();
                                roomsModel.setRooms(roomsModel.getRooms() + 1);
                            }

                            viewModel.mutableGuests.setValue(viewModel.getGuestModel());
                        } else {
                            String text = "Maximum " + viewModel.getGuestModel().getMaxChildByAdult() + " children allowed with " + viewModel.getGuestModel().getAdults() + ' ' + (viewModel.getGuestModel().getAdults() > 1 ? "adults" : "adult");
                            message.setValue(text);
                        }
                    } else {
                        String text = "Maximum " + viewModel.getGuestModel().getMaxTotalGuests() + " guests allowed";
                        message.setValue(text);
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 10, the view model, is known here. Returning false tells the caller
        // that any other variable does not belong to this layout.
        boolean handled = true;
        switch(variableId) {
            case 10:
                this.setViewModel((GuestSelectorViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public final void setViewModel(GuestSelectorViewModel viewModel) {
        // Sets bit 2 rather than invalidating, so the listeners are not reattached.
        // notifyPropertyChanged(10) announces the new view model before the rebind is queued.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Views that are found by layout id during mapping, each paired with its slot in the 18-slot
     * bindings array.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.ivBack, 10);
        viewIdToIndex.put(R.id.header_title, 11);
        viewIdToIndex.put(R.id.adultsec, 12);
        viewIdToIndex.put(R.id.textView10, 13);
        viewIdToIndex.put(R.id.childsec, 14);
        viewIdToIndex.put(R.id.textView12, 15);
        viewIdToIndex.put(R.id.clBottom, 16);
        viewIdToIndex.put(R.id.btnProceed, 17);
    }
}

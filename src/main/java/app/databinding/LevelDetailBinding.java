/*
 * Level detail binding that reads two LiveData values from the MapViewModel chip and writes the
 * title, image, tint, level name and description into the header views. Setters and onFieldChange
 * OR bits into mDirtyFlags. executeBindings takes a snapshot of the flags and clears them,
 * re-registers the header in slot 0 and the LiveData in slots 1 and 2, then writes only the views
 * whose masks match. Three click callbacks route through _internalCallbackOnClick to the chip's
 * InfoListener or to mSort, read at click time.
 */
package app.databinding;

import com.brivovex.mobile.android.ballpark.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Level;
import com.google.android.material.chip.ChipGroup;

import app.viewmodel.MapViewModel;
import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.map.AdapterViewState;
import app.map.ClickListener;
import app.map.InfoListener;
import app.map.model.CategoryHeader;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Binds the level detail header and option list to a MapViewModel chip, its category header and
 * its level LiveData. Dirty bits: 1 header replaced, 2 header LiveData, 4 level LiveData, 8 sort,
 * 0x10 filter, 0x20 chip, 0x40 change 189, 0x80 change 188, 0x100 change 87, 0x200 set by invalidateAll().
 */
public class LevelDetailBinding extends ChipFilterBinding implements
		OnClickListener.Listener {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_7f0a02a5, 10);
		sViewsWithIds.put(R.id.view_7f0a02a3, 11);
		sViewsWithIds.put(R.id.view_7f0a02a1, 12);
		sViewsWithIds.put(R.id.view_7f0a0183, 13);
		sViewsWithIds.put(R.id.view_7f0a03d6, 14);
		sViewsWithIds.put(R.id.view_7f0a0633, 15);
		// Slots 10 to 16 are found by id. Slots 0 to 9 come from layout tags, which the
		// constructor clears with setTag(null).
		sViewsWithIds.put(R.id.view_7f0a00fe, 16);
	}

	/**
	 * -1 marks every bit dirty until the constructor's invalidateAll sets the flags to 0x200.
	 */
	public long mDirtyFlags = -1L;
	public final FrameLayout frameLayout;
	public final View.OnClickListener secondCallback;
	public final View.OnClickListener thirdCallback;

	public final View.OnClickListener firstCallback;

	public LevelDetailBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent,
				view,
				mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
	}

	public LevelDetailBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
		// localFieldCount 3 reserves three slots: 0 for the CategoryHeader, 1 for the header
		// LiveData and 2 for the level LiveData, matching the onFieldChange switch.
		super(
				bindingComponent,
				view,
				3,
				(ChipGroup) bindings[16],
				(View) bindings[13],
				(ImageButton) bindings[3],
				(TextView) bindings[7],
				(View) bindings[12],
				(ConstraintLayout) bindings[11],
				(RelativeLayout) bindings[10],
				(ImageButton) bindings[8],
				(TextView) bindings[2],
				(ImageButton) bindings[4],
				(RelativeLayout) bindings[5],
				(LinearLayout) bindings[14],
				(AppCompatImageView) bindings[6],
				(RecyclerView) bindings[9],
				(HorizontalScrollView) bindings[15],
				(TextView) bindings[1]);
		closeButton.setTag(null);
		titleText.setTag(null);
		searchButton.setTag(null);
		countText.setTag(null);
		backButton.setTag(null);
		frameLayout = (FrameLayout) bindings[0];
		frameLayout.setTag(null);
		headerLayout.setTag(null);
		logoImage.setTag(null);
		optionList.setTag(null);
		resultText.setTag(null);
		setRootTag(view);
		// Ids 1, 2 and 3 must match onClick: 1 is close, 2 is back, 3 runs mSort.
		secondCallback = new OnClickListener(this, 2);
		thirdCallback = new OnClickListener(this, 3);
		firstCallback = new OnClickListener(this, 1);
		// Runs after all three callbacks exist, because the first bind attaches them.
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId,Object object, int fieldId) {
		// localFieldId is the slot used in updateRegistration or updateLiveDataRegistration. Each
		// handler returns true only for field ids it maps to a dirty bit, and returning true is
		// what triggers a rebind.
		switch(localFieldId) {
		default:
			return false;


		case 0:
			return onChangeTeam((CategoryHeader)object, fieldId);

		case 1:
			return onChangeTeamLiveData((LiveData)object, fieldId);

		case 2:
			return onChangeLevelLiveData((LiveData<Level>)object, fieldId);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces all bits with 0x200, which every mask in executeBindings includes, so a
			// full rebind writes every view and attaches the listeners.
			mDirtyFlags = 512L;
		}
		requestRebind();
	}

	@Override
	public void setSort(ClickListener clickListener) {
		mSort = clickListener;
		synchronized (this) {
			// Bit 8 is not tested in executeBindings(). mSort is read only when button 3 is clicked.
			mDirtyFlags = mDirtyFlags | 8L;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// A null chip, a null InfoListener or a null mSort makes the click do nothing, and ids
		// other than 1, 2 and 3 are ignored.
		if(sourceId != 1) {
			if(sourceId != 2) {
				if(sourceId == 3 && mSort != null)
					mSort.onRefresh();
			} else if(mChip != null) {
				InfoListener infoListener = mChip.getInfoListener();
				if(infoListener != null)
					infoListener.onHome();
			}
		} else if(mChip != null) {
			InfoListener infoListener = mChip.getInfoListener();
			if(infoListener != null)
				infoListener.onReset();
		}
	}

	@Override
	public void setFilter(AdapterViewState adapterViewState) {
		mFilter = adapterViewState;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 0x10L;
		}
		notifyPropertyChanged(144);
		super.requestRebind();
	}

	@Override
	public void setChip(MapViewModel mapViewModel) {
		mChip = mapViewModel;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 0x20L;
		}
		notifyPropertyChanged(196);
		super.requestRebind();
	}

	public final boolean onChangeLevelLiveData(LiveData<Level> observableValue, int fieldId) {
		// Only field id 0 sets bit 4; any other id returns false and leaves the flags unchanged.
		if(fieldId != 0)
			return false;
		synchronized (this) {
			mDirtyFlags = mDirtyFlags | 4L;
		}
		return true;
	}

	public final boolean onChangeTeamLiveData(LiveData<CategoryHeader> observableValue, int fieldId) {
		// Id 189 sets the same title bit 0x40 that onChangeTeam uses, so either path reloads the
		// title.
		if(fieldId != 0) {
			if(fieldId == 189) {
				synchronized (this) {
					mDirtyFlags = mDirtyFlags | 0x40L;
				}
				return true;
			}
		} else {
			synchronized (this) {
				mDirtyFlags = mDirtyFlags | 2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeTeam(CategoryHeader categoryHeader, int fieldId) {
		// Each property id gates one getter: 87 the tint (0x100), 188 the image (0x80) and 189 the
		// title (0x40). Id 0 sets bit 1, which refreshes all three.
		if(fieldId != 0) {
			if(fieldId != 189) {
				if(fieldId != 188) {
					if(fieldId != 87) {
						return false;
					}
					synchronized (this) {
						mDirtyFlags = mDirtyFlags | 0x100L;
					}
					return true;
				} else {
					synchronized (this) {
						mDirtyFlags = mDirtyFlags | 0x80L;
					}
					return true;
				}
			} else {
				synchronized (this) {
					mDirtyFlags = mDirtyFlags | 0x40L;
				}
				return true;
			}
		} else {
			synchronized (this) {
				mDirtyFlags = mDirtyFlags | 1L;
			}
			return true;
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// A setter that runs while this method executes keeps its bit for the next pass,
			// because the flags are cleared inside the same lock as the snapshot.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AdapterViewState adapterViewState = mFilter;
		MapViewModel mapViewModel = mChip;
		String title = null;
		int image = 0;
		int imageTint = 0;
		String levelDescription = null;
		String levelName;
		// 0x3e7 is the union of every mask that reads the chip's data. If none is set, the locals
		// stay null or 0 and no text view is written.
		if((0x3e7L & dirtyFlags) != 0) {

			// 0x3e3 covers every header bit but not bit 4, so a change to the level alone skips
			// re-reading the header.
			if((dirtyFlags & 0x3e3L) != 0) {

				LiveData liveData;
				if(mapViewModel != null)
					liveData = (mapViewModel).categoryHeader;
				else
					liveData = null;
				// Re-registering on each pass moves observation to the current chip's LiveData, or
				// drops it when the chip is null. Later value changes then reach onFieldChange as
				// slot 1.
				updateLiveDataRegistration(1, liveData);

				CategoryHeader categoryHeader = null;
				if(liveData != null)
					categoryHeader = (CategoryHeader)liveData.getValue();
				// Registers the header object itself in slot 0, so its property changes reach
				// onChangeTeam.
				updateRegistration(0, categoryHeader);
				// Each mask ORs 0x200 (invalidateAll()), 0x20 (chip), 2 and 1 (header) with the property bit
				// for its value. 0x323 adds 0x100, 0x263 adds 0x40, 0x2a3 adds 0x80.
				if((dirtyFlags & 0x323L) != 0 && categoryHeader != null)
					imageTint = categoryHeader.getImageTint();



				if((dirtyFlags & 0x263L) != 0 && categoryHeader != null)
					title = categoryHeader.getTitle();


				if((dirtyFlags & 0x2a3L) != 0 && categoryHeader != null)
					image = categoryHeader.getImage();

			}
			// 0x224 covers invalidateAll, the chip and the level LiveData bit. A null chip,
			// LiveData or value leaves both strings null, which clears the two texts.
			if((dirtyFlags & 0x224L) != 0) {

				LiveData liveData1;
				if(mapViewModel != null)
					liveData1 = (mapViewModel).levelChanges;
				else
					liveData1 = null;
				updateLiveDataRegistration(2, liveData1);
				Level level = null;
				if(liveData1 != null)
					level = (Level)liveData1.getValue();
				if(level != null) {


					levelName = level.getName();
					levelDescription = level.getLevelDescription();
				} else {
					levelDescription = null;
					levelName = null;
				}
			} else {
				levelName = null;
				levelDescription = null;
			}
		} else {
			levelName = null;
			levelDescription = null;
			title = null;
		}
		
		// Listeners are attached only on a full invalidate; a new chip or sort needs no re-attach
		// because the callbacks read mChip and mSort when clicked.
		if((dirtyFlags & 0x200L) != 0) {
            closeButton.setOnClickListener(firstCallback);
            searchButton.setOnClickListener(thirdCallback);
            backButton.setOnClickListener(secondCallback);
        }
        if((dirtyFlags & 0x263L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
            ViewBindingAdapters.bindHeader(headerLayout, title);
        }
        if((dirtyFlags & 0x224L) != 0) {
            TextViewBindingAdapter.setText(countText, levelName);
            TextViewBindingAdapter.setText(resultText, levelDescription);
        }
        
        // Example: a header change with id 188 gives flags 0x80, which matches only this mask, so
        // the image is rewritten while the title and tint are left alone.
        if((dirtyFlags & 0x2a3L) != 0)
            ViewBindingAdapters.setImage(logoImage, image);
        if((dirtyFlags & 0x323L) != 0)
            ViewBindingAdapters.setImageTint(logoImage, imageTint);
        // 0x210: only a new filter or invalidateAll() replaces the adapter.
        if((dirtyFlags & 0x210L) != 0)
            optionList.setAdapter(adapterViewState);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if(mDirtyFlags != 0L)
				return true;
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change no state.
        if (com.brivovex.mobile.android.ballpark.BR.chip == variableId) {
            setChip((MapViewModel) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.filter == variableId) {
            setFilter((AdapterViewState) variable);
        }
        else if (com.brivovex.mobile.android.ballpark.BR.sort == variableId) {
            setSort((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

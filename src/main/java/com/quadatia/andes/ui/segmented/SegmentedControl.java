/*
 * Shows a horizontal row of TextViews, one per SegmentedItem, that works as a single-choice
 * selector driven through an EventBus. A click animates the view and hands the item's value to the
 * bus executor as an EventDispatcher, and the listener itself changes no styling. The styling
 * changes when handle, the EventBus.EventHandler callback registered through addHandler, receives
 * a value. Then the matching child is found through the SegmentedItem stored as each view's tag
 * and restyled. Subclasses supply init(), which every constructor calls. eventBus(...) has to be
 * set before any click, addHandler or removeHandler, because all three dereference it.
 */
package com.quadatia.andes.ui.segmented;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatia.andes.ui.animation.AndesAnimationCommon;
import com.quadatia.epic.concurrent.EventBus;
import com.quadatia.epic.concurrent.EventDispatcher;

import java.util.Collection;
import java.util.concurrent.Executor;

public abstract class SegmentedControl<E> extends LinearLayout implements EventBus.EventHandler<E> {

    /**
     * Holds null until a value is selected, and again after a value that matches no child;
     * getSelectedItemValue needs it to be non-null.
     */
    public SegmentedItem<E>           selectedItem;
    private EventBus<E> eventBus;
    private Drawable background;
    private Drawable backgroundSelected;
    private int    textColor;
    private int    textColorSelected;
    private float  textSizeSp;

    /**
     * One listener instance is shared by every child; it finds the clicked item through the view
     * tag.
     */
    private final OnClickListener itemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AndesAnimationCommon.animateScale(v);

            SegmentedItem<E> item = getTag(v);
            EventBus<E> eventBus = SegmentedControl.this.eventBus;
                        // The value goes to the bus executor and is not applied here, so the
                        // selection moves only when a subscriber such as this control handles it.
                        eventBus.executor.execute(new EventDispatcher(eventBus, item.value));
        }
    };

    private SegmentedItem<E> getItemForValue(E  value) {
        int count =       getChildCount();
        for  (int i = 0; i < count; i++) {
            TextView               view =  SegmentedControl.this.getChildTextViewAt( i);
            SegmentedItem<E> item =  SegmentedControl.this.getTag    ( view);

            // The reference check covers the case where both values are null as well as identical
            // objects, and equals then matches distinct but equal values. For example, a null item
            // value against "x" fails both tests.
            boolean equal = item.value == value;
            if (!   equal) equal = item.value != null && item.value.equals( value);
            if (    equal) return item;
        }
        // Returns null when no child matches; setSelectedItem(null) then shows every child as
        // unselected.
        return null;
    }

    /**
     * Registers this control as a subscriber whose handle runs on the given executor.
     */
    public void addHandler(Executor             executor      ) { eventBus.subscribers.add   (new EventBus.Subscriber<>(executor,      this)); }

    public abstract void init();

    /**
     * The styling fields are stored before any child is built, because newTextView and select read
     * them. The weight sum equals the number of items and each child has weight 1, so three items
     * take a third of the width each. Children are appended and start unselected.
     */
    public void init(Collection<SegmentedItem<E>> items, Drawable background, Drawable backgroundSelected, int  textColor, int  textColorSelected, float textSizeSp) {
        this.textColor          =  textColor;
        this.textColorSelected  =  textColorSelected;
        this.      background   =       background;
        this.backgroundSelected =  backgroundSelected;
        this.textSizeSp         =  textSizeSp;

        setWeightSum(items.size());

        for (SegmentedItem<E> item : items) {
            TextView view = newTextView(item);

            select(   view, /*selected*/false);
            addView(  view);
        }
    }

    /**
     * Passes a new Subscriber built from the same executor and this control, so it removes the
     * entry that addHandler added only if Subscriber equality compares those two.
     */
    public void removeHandler(Executor             executor      ) { eventBus.subscribers.remove(new EventBus.Subscriber<>(executor,      this)); }

    public SegmentedControl(android.content.Context context      ) {
        super (context      );
        init  ();
    }

    public SegmentedControl(android.content.Context context, AttributeSet attrs) {
        super (context, attrs);
        init  ();
    }

    public SegmentedControl(   Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        init  ();
    }

    private TextView getChildTextViewAt(int i) { return (TextView) getChildAt(i); }
    private SegmentedItem<E> getSelectedItem(                                    )       { return  selectedItem; }
    @SuppressWarnings    ("unchecked")
    private SegmentedItem<E> getTag(View view) { return (SegmentedItem<E>)  view.getTag(); }

    private TextView newTextView(SegmentedItem<E> item) {
        TextView view  =    new TextView(getContext());
        // The width fills the parent, but the weight of 1 shares the row equally among the
        // children.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);

        // Margins and padding are raw pixels, while the text size below is in sp.
        params.setMargins (   15, 5, 15,  8);
        view  .setLayoutParams(       params);

        view  .setPadding (25, 5, 25,  8);
        view  .setGravity (     Gravity.CENTER);
        view  .setText    (item.name);
        view  .setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // The tag links the view back to its item, both for clicks and for value lookup.
        view  .setTag     (item);
        view  .setOnClickListener(itemOnClickListener);
        return view;
    }

    /**
     * Swaps text color, weight and background between the selected and unselected styles held in
     * the fields.
     */
    private void select(TextView view, boolean selected) {
        int color;

        if (selected) {
                       color = textColorSelected;

            view.setTypeface(null, Typeface.BOLD);
            view.setBackground(backgroundSelected);
        }
        else {
                       color = textColor;

            view.setTypeface(null, Typeface.NORMAL);
            view.setBackground(background);
        }
        view.setTextColor(color);
    }

    /**
     * Compares against the stored item by reference, so only the matching child becomes bold with
     * the selected background. A null item leaves every child unselected.
     */
    private void setSelectedItem(SegmentedItem<E> item) {
           selectedItem = item;

        int count = getChildCount();
        for  (int i = 0; i < count; i++) {
            TextView               view =  this.getChildTextViewAt(i);
            SegmentedItem<E> temp =  this.getTag(view);
            select(view, temp == item);
        }
    }

    public void eventBus(EventBus<E> eventBus) { this.eventBus = eventBus; }

    public E getSelectedItemValue(              ) {
        return getSelectedItem().value;
    }

    @Override public void  handle(E  value) { setSelectedItemValue(value); }

    /**
     * Reapplies eventBus.latest through the same value lookup as handle.
     */
    public void setSelectedItemValue(              ) { setSelectedItemValue(eventBus.latest); }
    public void setSelectedItemValue(E            item) {   setSelectedItem(getItemForValue(item) ); }

}

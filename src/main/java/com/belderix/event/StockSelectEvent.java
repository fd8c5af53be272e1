/*
 * Holds one mutable flag saying whether a stock has been selected, which can be read or changed
 * after construction and shows in toString for logging.
 */
package com.belderix.event;

public class StockSelectEvent {

    private boolean hasSelected;

    public StockSelectEvent(boolean isHasSelected){
        this.hasSelected = isHasSelected;
    }

    @Override
    public String toString(){
        return "StockSelectEvent{" +
                "hasSelected=" + hasSelected +
                '}';
    }

    public boolean hasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}

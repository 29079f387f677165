/*
 * Pairs a brand id with a display name and defines equality over both values. Two items built
 * separately from the same pair compare equal, for example in List.contains or indexOf.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class SelectBrandItem implements Serializable {

        /**
         * Public fields with matching getters and setters; both routes change the same state, so
         * changing an item already held in a collection changes which later equals calls match it.
         */
        public String bd_brandID;
        public String bd_bdChnName;

        public SelectBrandItem(String bd_brandID, String bd_bdChnName) {
                this.bd_brandID = bd_brandID;
                this.bd_bdChnName = bd_bdChnName;
        }

        @Override
        public boolean equals(Object o) {
                if (o instanceof SelectBrandItem) {
                        SelectBrandItem selectBrandItem = (SelectBrandItem) o;
                        // Both strings must match; for an argument of any other type, or null,
                        // instanceof fails and Object.equals returns false.
                        return bd_bdChnName.equals(selectBrandItem.bd_bdChnName)
                                && bd_brandID.equals(selectBrandItem.bd_brandID);
                } else {
                        return super.equals(o);
                }
        }

        public String getBd_bdChnName() {
                return bd_bdChnName;
        }

        public String getBd_brandID() {
                return bd_brandID;
        }

        public void setBd_bdChnName(String bd_bdChnName) {
                this.bd_bdChnName = bd_bdChnName;
        }

        public void setBd_brandID(String bd_brandID) {
                this.bd_brandID = bd_brandID;
        }
}

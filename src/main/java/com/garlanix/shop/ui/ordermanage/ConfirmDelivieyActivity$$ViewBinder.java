/*
 * Binds the delivery form's express name field, tracking number field and confirm button from
 * source into the activity, casting each found view to its field type. unbind sets all three back
 * to null. A missing id or a wrong view type ends binding with ButterKnife's error naming the
 * field.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ConfirmDelivieyActivity$$ViewBinder<T extends ConfirmDelivieyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_express_name, "field 'et_express_name'");
        target.et_express_name = (EditText) finder.castView(view, R.id.et_express_name, "field 'et_express_name'");
        view = finder.findRequiredView(source, R.id.et_logistics_id, "field 'et_logistics_id'");
        target.et_logistics_id = (EditText) finder.castView(view, R.id.et_logistics_id, "field 'et_logistics_id'");
        view = finder.findRequiredView(source, R.id.bt_confirm_delivery, "field 'bt_confirm_delivery'");
        target.bt_confirm_delivery = (Button) finder.castView(view, R.id.bt_confirm_delivery, "field 'bt_confirm_delivery'");
    }

    @Override public void unbind(T target) {
        target.et_express_name = null;
        target.et_logistics_id = null;
        target.bt_confirm_delivery = null;
    }
}

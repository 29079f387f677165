package com.garlanix.shop.ui.shopmanage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.ordermanage.BossOrderManageActivity;

import org.junit.Test;

/** G2: the boss picks or searches another shop from the data screen and from the order screen. */
public class BossSelectShopTest extends ShopScreens {

    /** Opens the shop picker from a screen whose shop row (rl_shop_info) shows its current shop. */
    private static Activity picker(Activity from, String current) {
        waitFor(() -> current.equals(text(from, R.id.tv_shop_name)));
        click(from, R.id.rl_shop_info);
        return next(from);
    }

    @Test
    public void theDataScreenSwitchesToASearchedShop() {
        Activity data = fromBossHome("13800000001", "boss1234", R.id.rl_data_stat);
        Activity picker = picker(data, "金福旗舰店");
        assertEquals(3, rows(picker));
        assertEquals(View.VISIBLE, row(picker, R.id.lv, 0).findViewById(R.id.iv_flag).getVisibility());

        click(picker, R.id.ibt_serch);
        assertEquals("请输入搜索条件", lastToast());
        type(picker, R.id.et_search_condi, "二号");
        click(picker, R.id.ibt_serch);
        waitFor(() -> rows(picker) == 1);
        assertEquals("金福二号店", rowText(picker, 0, R.id.tv_shop_name));
        row(picker, R.id.lv, 0).performClick();
        Activity back = next(picker);
        assertEquals(DataStatActivity.class, back.getClass());
        assertEquals("金福二号店", text(back, R.id.tv_shop_name));
    }

    @Test
    public void theOrderScreenSwitchesToAPickedShop() {
        Activity orders = fromBossHome("13800000001", "boss1234", R.id.rl_order_manage);
        Activity picker = picker(orders, "金福旗舰店");
        row(picker, R.id.lv, 2).performClick();
        Activity back = next(picker);
        assertEquals(BossOrderManageActivity.class, back.getClass());
        assertEquals("金福老街店", text(back, R.id.tv_shop_name));
    }

    @Test
    public void withoutShopsThePickerHasNoSearch() {
        Activity data = fromBossHome("13800000081", "boss8181", R.id.rl_data_stat);
        Activity picker = picker(data, "暂无店铺");
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_no_data).getVisibility());
    }
}

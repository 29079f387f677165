/*
 * Walks the shop-opening flow that starts at the shop list's plus button. The mode screen leads to
 * brand templates, to supply dispatch with a free goods tab and a package tab, or straight to the
 * shop form. Each opening helper waits for its adapters or replies before returning, so tests
 * start from loaded lists. filter, fillAndCommit and the inherited pickBrands and pickCity drive
 * the drawers and pickers, and returnResult hands picker results back to the form. Tests then
 * check the server's shop, shopGoods and file records to confirm what the form committed, and the
 * detail addresses each catalogue loads.
 */
package com.garlanix.shop.ui.shopmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** D6-D11: opening a shop, from the mode screen through the catalogues to the form, against the stand-in. */
public class CreateShopTest extends ShopScreens {

    /** The shop list's "+" and the mode screen (开店模式). */
    private static Activity modes() {
        // shopList logs in as the boss and waits for the first rows before the plus button is
        // tapped.
        ShopMangeActivity shops = shopList();
        return tapOpen(shops, R.id.btn_right);
    }

    private static Activity brandTemplates() {
        Activity mode = modes();
        Activity brand = tapOpen(mode, R.id.rl_brand_create_shop);
        // The template pager is filled from a server reply, so a non-null adapter marks the
        // templates as loaded.
        waitFor(() -> ((ViewPager) brand.findViewById(R.id.vp_pager)).getAdapter() != null);
        answered();
        return brand;
    }

    private static Activity dispatchGoods() {
        Activity mode = modes();
        Activity dispatch = tapOpen(mode, R.id.rl_goods_create_shop);
        // A non-empty goods list signals that the free tab's first page has arrived.
        waitFor(() -> goodsCount(dispatch) > 0);
        answered();   // the supply packages too
        return dispatch;
    }

    /** Swipes a template pager to a page and taps the picture shown. */
    private static void tapTemplatePicture(ViewPager pager, int page) {
        // Jumps without animation so the pager settles on the page within one looper pass.
        pager.setCurrentItem(page, false);
        idle();
        // The pager also keeps neighbouring pages as children. Only the child whose left edge
        // equals the current scroll offset is on screen, so only that child gets the click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        idle();
    }

    private static View packageTab(Activity dispatch) {
        // Matches by type, so the lookup does not depend on where the package fragment sits in the
        // manager's list. If no such fragment exists, the test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) dispatch).getSupportFragmentManager().getFragments()) {
            if (f instanceof DispatchGoodsPackageFragment) return f.getView();
        }
        throw new AssertionError("no package tab");
    }

    private static int goodsCount(Activity a) {
        AdapterView<?> list = a.findViewById(R.id.listview);
        // Returns 0 while the list has no adapter, which lets waitFor poll before the first reply
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static List<String> goodsNames(Activity a) {
        AdapterView<?> list = a.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        // Each item is cast to RecommendGoodsItem.DataInfoBean, so this works only on lists whose
        // adapter holds those beans. Call it after goodsCount shows rows, since a null adapter
        // throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((RecommendGoodsItem.DataInfoBean) list.getAdapter().getItem(i)).getGoodsName());
        return names;
    }

    private static int gridCount(Activity a) {
        return ((AdapterView<?>) a.findViewById(R.id.gridview)).getAdapter().getCount();
    }

    /** Taps a brand and a category in the filter drawer (by position, before their first cells are highlighted) and confirms. */
    private static void filter(Activity a, int brand, int category) {
        click(a, R.id.rl_filter);
        AdapterView<?> brands = a.findViewById(R.id.gv_brand), categories = a.findViewById(R.id.gv_category);
        // Both drawer grids are filled by server replies, so the taps wait until each has an
        // adapter. idle() then lets the grids lay out so the item clicks reach real cells.
        waitFor(() -> brands.getAdapter() != null && categories.getAdapter() != null);
        idle();
        // Positions index the adapters as loaded, so filter(a, 3, 4) taps the fourth brand and the
        // fifth category in the server's order.
        shadowOf(brands).performItemClick(brand);
        shadowOf(categories).performItemClick(category);
        click(a, R.id.bt_confirm);
    }

    /** The form's name, city (广东省 广州市 荔湾区) and street, then commit; waits for the stand-in's answer. */
    private static void fillAndCommit(Activity form, String name) {
        type(form, R.id.et_shop_name, name);
        // City 2, district 0, in the city list's order. This choice ends up as the district code
        // checked on the committed shop.
        pickCity(form, 2, 0);
        type(form, R.id.et_shop_addr_detail, "中山路1号");
        // Counting toasts before the commit makes the wait end on a new toast, whether success or
        // refusal, rather than on one already shown.
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.bt_commit);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    private static boolean mediaScanned() {
        // Scans every broadcast the application has sent for a media-scanner request, which marks
        // that a picture file was written.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) return true;
        }
        return false;
    }

    @Test
    public void theModeScreenOpensBrandTemplatesSupplyDispatchOrTheForm() {
        Activity mode = modes();
        assertEquals("开店模式", text(mode, R.id.screen_title));
        assertEquals(BrandCreateShopModeActivity.class, tapOpen(mode, R.id.rl_brand_create_shop).getClass());
        idle();   // ButterKnife takes one tap per pass of the looper
        assertEquals(DispatchGoodsActivity.class, tapOpen(mode, R.id.rl_goods_create_shop).getClass());
        idle();
        assertEquals(CreateShopActivity.class, tapOpen(mode, R.id.bt_apply).getClass());
    }

    @Test
    public void brandTemplatesPageThroughAndShowTheirGoods() {
        Activity brand = brandTemplates();
        // The counter reads the current index plus one over the template count: two templates,
        // starting on the first.
        assertEquals("(1/2)", text(brand, R.id.tv_current_page));
        assertEquals("金福品牌店", text(brand, R.id.tv_name));
        ((ViewPager) brand.findViewById(R.id.vp_pager)).setCurrentItem(1, false);
        idle();
        assertEquals("(2/2)", text(brand, R.id.tv_current_page));
        assertEquals("星钻品牌店", text(brand, R.id.tv_name));

        Activity goods = tapOpen(brand, R.id.rl_brand_des);
        waitFor(() -> gridCount(goods) > 0);
        assertEquals("星钻品牌店", text(goods, R.id.screen_title));
        assertEquals(3, gridCount(goods));   // g02, g07, g13
        // Row 0 is the first of the template's goods, and its description view carries that good's
        // name.
        assertEquals("镶钻婚戒", ((android.widget.TextView) row(goods.findViewById(R.id.gridview), 0).findViewById(R.id.tv_des)).getText().toString());

        tapTemplatePicture(brand.findViewById(R.id.vp_pager), 1);   // the one-brand template goes on to the form
        // tapTemplatePicture does not return the screen it starts, so next() fetches whatever the
        // brand screen launched.
        Activity list = next(brand);
        // Skipping the goods still reaches the form, preset with the template's single brand.
        Activity form = tapOpen(list, R.id.bt_skip);
        assertEquals("星钻", text(form, R.id.tv_shop_brand));
        Activity picker = tapOpen(form, R.id.rl_shop_brand);
        waitFor(() -> ((ListView) picker.findViewById(R.id.lv_brands)).getAdapter().getCount() > 0);
        // The picker opens with the form's brand already ticked. Position 2 is that brand in the
        // picker's list.
        assertTrue(((android.widget.CheckBox) row(picker.findViewById(R.id.lv_brands), 2).findViewById(R.id.iv_flag)).isChecked());
        click(picker, R.id.dialog_confirm);
        // Confirming without changes returns the same brand, so the form's text is unchanged.
        returnResult(form, picker);
        assertEquals("星钻", text(form, R.id.tv_shop_brand));
    }

    @Test
    public void recommendedGoodsAreFilteredPickedAndStockTheNewShop() {
        Activity brand = brandTemplates();
        tapTemplatePicture(brand.findViewById(R.id.vp_pager), 0);   // 金福品牌店
        Activity list = next(brand);
        waitFor(() -> goodsCount(list) > 0);
        assertEquals(9, goodsCount(list));   // the recommended ones

        filter(list, 3, 4);   // 玉缘, 吊坠
        waitFor(() -> goodsCount(list) == 1);
        assertEquals("[和田玉平安扣吊坠]", goodsNames(list).toString());
        // Ticks the only remaining row's checkbox so its id travels to the form.
        row(list.findViewById(R.id.listview), 0).findViewById(R.id.cb).performClick();

        Activity form = tapOpen(list, R.id.bt_next);
        // The goodArray extra carries only the picked ids. The template's own goods are added
        // later, on the server side.
        assertArrayEquals(new String[]{"g11"}, form.getIntent().getStringArrayExtra("goodArray"));
        // This template has two brands, which the form shows joined by a comma.
        assertEquals("金福,银月", text(form, R.id.tv_shop_brand));
        fillAndCommit(form, "玉缘精品店");
        assertEquals("创建店铺成功", lastToast());
        // The committed shop is looked up by name to check what the form sent.
        JsonObject shop = server.records("shops", "shopName", "玉缘精品店").get(0);
        assertEquals("t01", shop.get("templateID").getAsString());
        // The new shop takes the template's id and logo file name, although no logo was chosen on
        // the form.
        assertEquals("tpl_logo_t01.jpg", shop.get("logo").getAsString());
        List<String> stocked = new ArrayList<>();
        // Collects the goods ids in the order the server stored them under the new shop's id.
        for (JsonObject g : server.records("shopGoods", "shopId", shop.get("shopInfoID").getAsString())) stocked.add(g.get("giid").getAsString());
        assertEquals("[g11, g01, g03, g04, g05, g06, g12]", stocked.toString());   // the pick, then the template's goods
    }

    @Test
    public void theFreeTabPagesFiltersByTheTappedBrandAndCategoryResetsAndCarriesAllPicked() {
        Activity dispatch = dispatchGoods();
        // The free tab loads ten goods a page. Selecting the last row brings the next page, for
        // fourteen in all.
        assertEquals(10, goodsCount(dispatch));
        ((ListView) dispatch.findViewById(R.id.listview)).setSelection(9);
        waitFor(() -> goodsCount(dispatch) == 14);

        filter(dispatch, 3, 4);   // 玉缘, 吊坠: page 1 of the filtered catalogue
        waitFor(() -> goodsCount(dispatch) == 1);
        assertEquals("[和田玉平安扣吊坠]", goodsNames(dispatch).toString());

        // Reopening the drawer, resetting and confirming clears both filters, and the list
        // restarts from a first page of ten.
        click(dispatch, R.id.rl_filter);
        click(dispatch, R.id.bt_reset);
        click(dispatch, R.id.bt_confirm);   // no brand, no category
        waitFor(() -> goodsCount(dispatch) == 10);
        ((ListView) dispatch.findViewById(R.id.listview)).setSelection(9);
        waitFor(() -> goodsCount(dispatch) == 14);
        // Fourteen distinct names show that the second page was appended without repeating the
        // first.
        assertEquals(14, new java.util.HashSet<>(goodsNames(dispatch)).size());

        // The select-all box ticks every loaded row, so all fourteen ids go to the form.
        click(dispatch, R.id.cb_all);
        Activity form = tapOpen(dispatch, R.id.bt_next);
        assertEquals(14, form.getIntent().getStringArrayExtra("goodArray").length);
    }

    @Test
    public void supplyPackagesPageThroughAndShowTheirGoods() {
        Activity dispatch = dispatchGoods();
        TabLayout tabs = dispatch.findViewById(R.id.tl_tabs);
        View pkg = packageTab(dispatch);
        // The package tab's title gains a page counter once the packages load. The wait checks
        // only that suffix.
        waitFor(() -> tabs.getTabAt(1).getText().toString().endsWith("(1/2)"));
        assertEquals("黄金供应包", ((android.widget.TextView) pkg.findViewById(R.id.tv_name)).getText().toString());
        ((ViewPager) pkg.findViewById(R.id.vp_pager)).setCurrentItem(1, false);
        idle();
        // After the swipe, the tab title shows the second of two pages.
        assertEquals("套餐铺货(2/2)", tabs.getTabAt(1).getText().toString());
        assertEquals("银饰玉石供应包", ((android.widget.TextView) pkg.findViewById(R.id.tv_name)).getText().toString());

        // The click is made on the fragment's view, so the goods screen it starts is fetched with
        // next() from the hosting activity.
        pkg.findViewById(R.id.rl_brand_des).performClick();
        idle();
        Activity goods = next(dispatch);
        waitFor(() -> gridCount(goods) > 0);
        assertEquals("银饰玉石供应包", text(goods, R.id.screen_title));
        assertEquals(5, gridCount(goods));   // g03, g05, g08, g09, g11
        View first = row(goods.findViewById(R.id.gridview), 0);
        // The wholesale price shows a currency sign and two decimals, with no thousands separator.
        assertEquals("¥1280.00", ((android.widget.TextView) first.findViewById(R.id.tv_wholesale_price)).getText().toString());

        // Applying a package goes straight to the shop form.
        pkg.findViewById(R.id.bt_apply).performClick();
        idle();
        assertEquals(CreateShopActivity.class, next(dispatch).getClass());
    }

    @Test
    public void theCatalogueDetailPagesLoadTheGoodsPageAndKeepAPictureForSharing() {
        Activity brand = brandTemplates();
        Activity templateGoods = tapOpen(brand, R.id.rl_brand_des);
        waitFor(() -> gridCount(templateGoods) > 0);
        row(templateGoods.findViewById(R.id.gridview), 0).performClick();
        Activity detail = next(templateGoods);
        // The template catalogue's detail page puts the goods id and a type of 1 in its query, and
        // it hides the share button.
        assertEquals("http://m.o2o.mall.example/fic_web/app-shangpin-pro.html?giid=g01&type=1",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_right).getVisibility());
        // The detail screen saves a picture and asks the media scanner to index it. The wait ends
        // on that broadcast.
        waitFor(CreateShopTest::mediaScanned);

        tapTemplatePicture(brand.findViewById(R.id.vp_pager), 0);
        Activity recommended = next(brand);
        answered();   // its goods and its filter drawer's lists
        row(recommended.findViewById(R.id.listview), 0).performClick();
        // The recommended list loads the same detail page from a different host, with the goods id
        // and no type parameter.
        assertEquals("http://m.mall.example/fic_web/app-shangpin-pro.html?giid=g01",
                shadowOf((WebView) next(recommended).findViewById(R.id.webview)).getLastLoadedUrl());

        Activity dispatch = dispatchGoods();
        packageTab(dispatch).findViewById(R.id.rl_brand_des).performClick();
        idle();
        Activity supply = next(dispatch);
        waitFor(() -> gridCount(supply) > 0);
        row(supply.findViewById(R.id.gridview), 0).performClick();
        // The supply package grid loads the detail page from yet another host for the same goods.
        assertEquals("http://m.o2o.shopmall.example/fic_web/app-shangpin-pro.html?giid=g01",
                shadowOf((WebView) next(supply).findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aShopIsCreatedWithAnUploadedLogoCityAndBrandsAndShowsInTheList() throws Exception {
        // Puts a picture in the pictures folder so the album entry of the picture sheet has a file
        // to return.
        pictureInGallery();
        Activity mode = modes();
        Activity form = tapOpen(mode, R.id.bt_apply);
        click(form, R.id.iv_shop);
        // Choosing the album entry uploads the picture, and the upload toast marks that the logo
        // is set.
        tapSheetItem("从相册选择");
        waitFor(() -> "上传图片成功".equals(lastToast()));
        // Brands 0 and 2 are shown by name and stored on the shop as their ids, joined by a comma.
        pickBrands(form, 0, 2);
        assertEquals("金福,星钻", text(form, R.id.tv_shop_brand));
        fillAndCommit(form, "金福三号店");
        assertEquals("创建店铺成功", lastToast());
        // After success, an alert asks the user to add more details in the web back office.
        assertEquals("请在商家后台（web端）添加主营品牌等资料?", alertMessage());

        JsonObject shop = server.records("shops", "shopName", "金福三号店").get(0);
        // The logo field names a file the server actually received.
        assertNotNull(server.file(shop.get("logo").getAsString()));
        assertEquals("u1001", shop.get("businessID").getAsString());
        // The district code follows from the city and district picked by fillAndCommit.
        assertEquals(440103, shop.get("district").getAsInt());
        assertEquals("中山路1号", shop.get("address").getAsString());
        assertEquals(0.0, shop.get("longitude").getAsDouble(), 0);   // the geocoder found nothing
        assertEquals("b01,b03", shop.get("brand").getAsString());

        // Confirming the alert returns to the shop list, which shows the new shop as its fourth
        // row.
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        Activity shops = next(form);
        assertEquals(ShopMangeActivity.class, shops.getClass());
        waitFor(() -> rows(shops.findViewById(R.id.lv)) == 4);
        assertEquals("金福三号店", rowText(shops, 3, R.id.tv_shop_name));
    }

    @Test
    public void theFormChecksInTheCodesOrderAndTheStandInRefusesAUsedName() throws Exception {
        pictureInGallery();
        Activity mode = modes();
        Activity form = tapOpen(mode, R.id.bt_apply);
        // Six ticks exceed the five-brand limit, and the picker refuses with a toast. The form
        // still keeps all six, as the later commit and untick show.
        pickBrands(form, 0, 1, 2, 3, 4, 5);
        assertEquals("品牌不能多于5个,请重新选择", lastToast());
        type(form, R.id.et_shop_name, "ab");
        pickCity(form, 3, 1);
        type(form, R.id.et_shop_addr_detail, "  ");
        // A blank street leaves the commit button enabled, so the checks run only on commit.
        assertTrue(form.findViewById(R.id.bt_commit).isEnabled());
        click(form, R.id.bt_commit);
        // The address check fires first although the name is also too short. The order of checks
        // is address, name length, logo, then brand count.
        assertEquals("请输入店铺详细地址", lastToast());
        type(form, R.id.et_shop_addr_detail, "深南大道2号");
        click(form, R.id.bt_commit);
        // A two-character name is under the three-character minimum.
        assertEquals("店铺名称长度限制3-20个字符", lastToast());
        type(form, R.id.et_shop_name, "金福旗舰店");
        click(form, R.id.bt_commit);
        assertEquals("请上传店铺LOGO", lastToast());
        click(form, R.id.iv_shop);
        tapSheetItem("从相册选择");
        waitFor(() -> "上传图片成功".equals(lastToast()));
        click(form, R.id.bt_commit);
        assertEquals("品牌不能多于5个,请重新选择", lastToast());

        pickBrands(form, 1, 2, 3, 4, 5);   // untick all but 金福
        assertEquals("金福", text(form, R.id.tv_shop_brand));
        click(form, R.id.bt_commit);
        // Only once every local check passes does the commit reach the server, which refuses a
        // name already in use.
        waitFor(() -> "店铺名称已存在".equals(lastToast()));
        // The refusal leaves exactly one shop of that name in the records.
        assertEquals(1, server.records("shops", "shopName", "金福旗舰店").size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());   // no alert was shown at all
    }
}

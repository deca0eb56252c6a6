/*
 * Exercises two purchase widgets under Robolectric. The first is a category item that turns a JSON
 * list of values into radio buttons and reports the chosen key and value as one string. The second
 * is a goods row that fills its texts from an order item parsed with Gson and fetches its picture
 * from the local API server on port 8765. The second test needs startApi before setItemBean,
 * because the picture request goes out from there, and it then waits on the main looper until the
 * bitmap arrives.
 */
package com.alsavo.app.purchase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.app.purchase.R;
import com.alsavo.app.purchase.model.DetailCacheModel.SkusBean.TypesBean.ValuesBean;
import com.alsavo.app.purchase.model.OrderModel;
import com.google.gson.Gson;
import com.zenbefen.android.factory.AppTestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SKU chooser and the order goods row, as a goods or order screen uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopWidgetsTest {
    /**
     * The application context is used directly, because both widgets are built without a host
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryItemChecksAValueAndReportsItsKVid() {
        CategoryItem item = new CategoryItem(context);
        item.setCategoryName("颜色");
        item.setKid("3");
        String json = "[{\"v\":\"红色\",\"vid\":\"11\"},{\"v\":\"蓝色\",\"vid\":\"12\"},{\"v\":\"黑色\",\"vid\":\"13\"},"
                + "{\"v\":\"白色\",\"vid\":\"14\"},{\"v\":\"绿色\",\"vid\":\"15\"},{\"v\":\"灰色\",\"vid\":\"16\"}]";
        // The JSON is a bare list, so Gson parses it into an array. Six values are more than fit
        // on one 200 px row, which the layout check below relies on.
        item.setValues(Arrays.asList(new Gson().fromJson(json, ValuesBean[].class)));
        // This is a one-element array so the lambda can count without reassigning a captured
        // local.
        int[] changes = {0};
        item.setOnCheckedChangedListener(() -> changes[0]++);

        // The first value gets checked, and the key id and value id are joined by an underscore: 3
        // and 11 give "3_11".
        item.setDefaultChecked();
        assertEquals("3_11", item.getKVid());
        // Child 0 is the name TextView and child 1 the radio group, as the asserts on both show.
        CategoryRadioGroup group = (CategoryRadioGroup) item.getChildAt(1);
        ((CategoryRadioBtn) group.getChildAt(1)).setChecked(true);
        assertEquals("3_12", item.getKVid());
        // The listener fires once for the default check and once for the tap on the second button.
        assertEquals(2, changes[0]);
        assertEquals("颜色", ((TextView) item.getChildAt(0)).getText().toString());

        // The item is exactly 200 px wide with unbounded height, so the group must wrap its
        // buttons into rows. Calling layout then gives the children real positions to compare.
        item.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, 200, item.getMeasuredHeight());
        View first = group.getChildAt(0), last = group.getChildAt(5);
        assertTrue("the last button wraps to a lower row", last.getTop() >= first.getBottom());
        assertTrue(last.getRight() <= group.getWidth());
    }

    @Test
    public void goodsItemShowsTheRowAndLoadsTheSizedPicture() throws Exception {
        // The server must be running before setItemBean, which starts the picture load.
        AppTestSupport.startApi();
        OrderModel.ItemsBean bean = new Gson().fromJson("{\"unit_price\":\"12.50\",\"number\":\"3\",\"subject\":\"帆布包\","
                + "\"sku\":{\"properties_name\":\"颜色:红色\"},\"image_url\":{\"url\":\"http://127.0.0.1:8765/pics/2.png\"}}",
                OrderModel.ItemsBean.class);
        GoodsItemView view = new GoodsItemView(context);
        view.setItemBean(bean);
        assertEquals("帆布包", ((TextView) view.findViewById(R.id.text_goods_name)).getText().toString());
        assertEquals("颜色:红色", ((TextView) view.findViewById(R.id.text_goods_category)).getText().toString());
        // The row prefixes the unit price with ￥ and the count with x.
        assertEquals("￥12.50", ((TextView) view.findViewById(R.id.text_unit_price)).getText().toString());
        assertEquals("x3", ((TextView) view.findViewById(R.id.text_goods_num)).getText().toString());
        ImageView picture = view.findViewById(R.id.img_pic);
        // The tag records the requested URL with the view's size added as width=50&height=60.
        assertEquals("http://127.0.0.1:8765/pics/2.png?width=50&height=60", picture.getTag());
        // The picture loads asynchronously, so the looper keeps running until a BitmapDrawable is
        // set.
        AppTestSupport.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    }
}

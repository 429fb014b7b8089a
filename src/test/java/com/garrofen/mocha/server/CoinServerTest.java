package com.garrofen.mocha.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.coin.ExchangeListModel;
import com.garrofen.mocha.model.coin.ProductPrizeExchangeModel;
import com.garrofen.mocha.model.sign.PrizeRecordModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The stand-in's coins, levels and prizes, through the legacy screens' client. */
@RunWith(RobolectricTestRunner.class)
public class CoinServerTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        for (Map.Entry<Object, Object> e : server.proxyProperties().entrySet()) {
            System.setProperty((String) e.getKey(), (String) e.getValue());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (Object key : server.proxyProperties().keySet()) {
            System.clearProperty((String) key);
        }
    }

    @After
    public void logOut() {
        PreferenceStore.getInstance(context).clearAll();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<Object>();

    private final ApiManager.ResultCallBack callBack = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object data) {
            events.add(data);
        }

        @Override
        public void onTaskFailed(GsonModel result) {
            events.add(result);
        }

        @Override
        public void onTaskFinish() {
        }
    };

    private Object next() throws InterruptedException {
        int wanted = events.size() + 1;
        for (int i = 0; i < 200 && events.size() < wanted; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(wanted - 1);
    }

    @Test
    public void anExchangedPrizeCostsItsCoinsAndShowsInTheRecords() throws Exception {
        ApiManager api = ApiManager.getInstance(context);
        api.getVerifyCode(callBack, "13800000002");
        next();
        api.loginByPhone("13800000002", server.sentCode("13800000002"), "", callBack);
        PreferenceStore.getInstance(context).saveUser((UserModel) next());

        ProductPrizeExchangeModel exchange = (ProductPrizeExchangeModel) WebServiceHelper.parseResponse(
                MochaApi.exchangePrize(2, null, 1), ProductPrizeExchangeModel.class);
        assertEquals(0, exchange.getResultStatus());
        ExchangeListModel coins = (ExchangeListModel) WebServiceHelper.parseResponse(MochaApi.getUserMochaValue(2, null), ExchangeListModel.class);
        assertEquals(240, coins.getMochaValue());
        assertEquals(4, coins.getPrizeList().get(0).getExchangeStatus());
        PrizeRecordModel records = (PrizeRecordModel) WebServiceHelper.parseResponse(MochaApi.getPrizeRecordList(null, null, 0), PrizeRecordModel.class);
        assertEquals("Hydrating serum 30ml", records.getOrderList().get(0).getPrizeInfo());
        assertEquals(4, ((ProductPrizeExchangeModel) WebServiceHelper.parseResponse(
                MochaApi.exchangePrize(2, null, 1), ProductPrizeExchangeModel.class)).getResultStatus());
    }
}

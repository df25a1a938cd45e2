/*
 * Runs once per process at startup. It activates YandexMetrica with its key and, on API 14 and
 * above, turns on automatic activity tracking. It then installs a global ViewPump with a
 * Calligraphy interceptor, so views inflated through a ViewPump-wrapped context get
 * staatregular.ttf unless a fontPath attribute names another font.
 */
package com.obvivel.videostreaming.mlive;

import android.os.Build;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build());
        // Отслеживание активности пользователей
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            YandexMetrica.enableActivityAutoTracking(this);
        }

        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/staatregular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());
    }
}

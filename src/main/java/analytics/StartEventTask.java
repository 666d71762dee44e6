/*
 * Builds one start event from app version, paying state, default locale, telephony country codes,
 * build data and non-loopback IP addresses, then adds IP geolocation data. The lookup is a
 * blocking HTTP call on the tracker's client, so run this task off the main thread. Every failure
 * of the lookup or the JSON parse is caught and ends in EMPTY_GEO, so the geo step never keeps the
 * event from being stored and flushed.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.dto.BasicDto;
import com.quadatia.epic.dto.StringDto;
import com.quadatia.epic.geo.dto.IpGeoData;

import okio.BufferedSource;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import json.JsonMapper;
import http.HttpCaller;
import support.SegmentUtil;
import app.util.AppUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class StartEventTask implements Runnable {
   public final AnalyticsReporter reporter;

   @Override
   public void run() {
      boolean isPaying = this.reporter.app.isPayingInApp();
      PackageInfo pInfo = AppUtils.getInstalledPackageInfo(this.reporter.app, this.reporter.app.getPackageName());
      int appCode = pInfo.versionCode;
      String appName = pInfo.versionName;
      Locale locale = Locale.getDefault();
      String country = locale.getCountry();
      String countryName = locale.getDisplayCountry();
      String country3Char = locale.getISO3Country();
      String lang = locale.getLanguage();
      String langName = locale.getDisplayLanguage();
      String lang3Char = locale.getISO3Language();
      // Both country codes come from the telephony service; they can differ, for example when
      // roaming.
      TelephonyManager mgr = (TelephonyManager)this.reporter.app.getSystemService(Context.TELEPHONY_SERVICE);
      String networkCountryIso = mgr.getNetworkCountryIso();
      String simCountryIso = mgr.getSimCountryIso();
      ArrayList<String> ipList = new ArrayList<>();
      Collection<NetworkInterface> adapters;

      // A failing enumeration, or a null one that makes Collections.list throw, becomes an empty
      // list, so the event is sent with no addresses.
      try {
         adapters = Collections.list(NetworkInterface.getNetworkInterfaces());
      } catch (Throwable e) {
         adapters = Collections.emptyList();
      }

      Iterator<NetworkInterface> iterator = adapters.iterator();
      while (iterator.hasNext()) {
         NetworkInterface adapter = iterator.next();
         // Interfaces are not filtered by state, and both IPv4 and IPv6 addresses are kept; only
         // loopback addresses are dropped.
         for (InetAddress addr : Collections.list(adapter.getInetAddresses())) {
            if (!addr.isLoopbackAddress()) {
               ipList.add(addr.getHostAddress());
            }
         }
      }

      String os = Build.VERSION.RELEASE;
      String deviceMfg = Build.MANUFACTURER;
      String deviceModel = Build.MODEL;
      // The event is built before the lookup; ipGeoData is filled in near the end, once the result
      // is known.
      AnalyticsEventStart event = new AnalyticsEventStart(System.currentTimeMillis(), this.reporter.deviceId, this.reporter.packageName, isPaying, appCode,
              appName, country, countryName, country3Char, lang, langName, lang3Char, networkCountryIso, simCountryIso, ipList, os, deviceMfg, deviceModel);
      HttpCaller holder = this.reporter.tracker.client;
      IpGeoData geo = null;
      StringDto result;
      try {
         Request.Builder builder = new Request.Builder();
         builder.url("http://ip-api.com/json");
         builder.method("GET", null);
         Request request = builder.build();
         // Runs synchronously and blocks this thread until the response or a failure.
         Response response = holder.httpClient.newCall(request).execute();
         int code = response.code();
         // A status other than 200 closes the response and records an error such as "code: 404",
         // which later skips parsing.
         if (code != 200) {
            response.close();
            result = new StringDto(BasicDto.Status.error, "code: " + code);
         } else {
            ResponseBody body = response.body();
            String text;
            if (body == null) {
               text = null;
            } else {
               BufferedSource source = body.source();
               try {
                  MediaType type = body.contentType();
                  Charset charset;
                  // A missing content type or charset falls back to UTF-8; readBomAsCharset then
                  // lets a byte-order mark in the body override that choice.
                  if (type == null || (charset = type.charset(Charsets.UTF_8)) == null) {
                     charset = Charsets.UTF_8;
                  }
                  text = source.readString(Util.readBomAsCharset(source, charset));
               } catch (Throwable e) {
                  SegmentUtil.closeFinally(source, e);
                  throw e;
               }
               // On success the source is closed after reading, which also releases the response
               // body.
               SegmentUtil.closeFinally(source, null);
            }
            result = new StringDto(BasicDto.Status.ok, text);
         }
      } catch (Throwable e) {
         // getMessage may be null, so an error result can carry no text.
         result = new StringDto(BasicDto.Status.error, e.getMessage());
      }

      // Only ok results are parsed; their text is null when the body was missing, and the parse
      // catch turns that into no geo data.
      if (result.isOk()) {
         String json = result.getData();
         // Unparsable or null text leaves the geo data out; the event is still stored and flushed.
         try {
            geo = JsonMapper.mapper.readValue(json, IpGeoData.class);
         } catch (Throwable e) {
            geo = null;
         }
      }

      // Falls back to the shared EMPTY_GEO instance, so ipGeoData is non-null on every event this
      // task stores.
      event.ipGeoData = geo == null ? AnalyticsReporter.EMPTY_GEO : geo;
      this.reporter.storage.add(event);
      AnalyticsReporter.flushNow(this.reporter);
   }

   public StartEventTask(AnalyticsReporter reporter) {
      this.reporter = reporter;
   }
}

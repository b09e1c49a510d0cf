/*
 * STAND-IN SERVER, NOT PART OF THE APP. It stands in for the outside services the app calls (the
 * Foreca forecast and its token host, Open-Meteo recent/archive, the DarkSky-form forecast of the
 * old View screen, the live-quip plist, Parse and subscription validation), for tests and the start
 * command only. It listens on the loopback address only. Every reply is computed from the request
 * (coordinates, dates, units, periods) by deterministic functions; there is no canned forecast.
 * Subscription validation always refuses. JDK only: run with `java WeatherStubServer.java [port]`.
 *
 * Paths (one prefix per service, so each base URL can point here):
 *   /foreca/[api/v1/]current/{lon},{lat}  forecast/hourly/{lon},{lat}  forecast/daily/{lon},{lat}
 *   /foreca/[api/v1/]warning/{lon},{lat}  /foreca-token/forecaTokenIfNeeded (also /foreca/forecaTokenIfNeeded)
 *   /openmeteo/.../forecast (recent)  /openmeteo/.../archive (also /openmeteo-archive/.../archive)
 *   /darksky/[forecast/KEY/]{lat},{lon}[,{time ms or s}]   (?units=us|si|ca|uk2, default us)
 *   /carrot/<name>.plist (live quips)   /validation[/...]: refusal (400)
 *   /parse/functions/<name> (Parse cloud function, as the Parse SDK calls it): Parse error 141 (400)
 *   /__fail makes every other path answer 500, /__ok undoes it (or setFailAll(boolean)).
 */
package com.fenteno.carrotweather.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeatherStubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean failAll;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private WeatherStubServer(HttpServer server, ExecutorService pool) { this.server = server; this.pool = pool; }

    public static WeatherStubServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "weather-stub"); t.setDaemon(true); return t; });
        WeatherStubServer w = new WeatherStubServer(s, pool);
        s.createContext("/", w::handle);
        s.setExecutor(pool);
        s.start();
        return w;
    }

    public String baseUrl() { return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/"; }
    public void setFailAll(boolean fail) { failAll = fail; }
    /** The paths of the requests received so far, in order. */
    public List<String> paths() { return paths; }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        WeatherStubServer w = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String b = w.baseUrl();
        System.out.println(b);
        System.out.println("foreca " + b + "foreca/  token " + b + "foreca-token/forecaTokenIfNeeded  openmeteo " + b + "openmeteo/  darksky "
                + b + "darksky/  carrot " + b + "carrot/  parse " + b + "parse/  validation " + b + "validation  fail " + b + "__fail");
        System.out.flush();
    }

    private static final class Bad extends RuntimeException { Bad(String m) { super(m); } }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try { q.putAll(params(body)); } catch (IllegalArgumentException ignored) { } // JSON or other bodies: no form fields
            if (path.equals("/__fail") || path.equals("/__ok")) { failAll = path.equals("/__fail"); send(ex, 200, "text/plain", "failAll=" + failAll); return; }
            if (failAll) { send(ex, 500, JSON, "{\"error\":\"stand-in set to fail\"}"); return; }
            String[] seg = path.replaceAll("^/+", "").split("/", 2);
            String rest = seg.length > 1 ? seg[1] : "";
            switch (seg[0]) {
                case "foreca-token": send(ex, 200, JSON, "\"stub" + Long.toHexString(System.currentTimeMillis() / 60000) + "\""); return;
                case "foreca": foreca(ex, rest.replaceFirst("^api/v1/", ""), q); return;
                case "darksky": darkSky(ex, rest.substring(rest.lastIndexOf('/') + 1), q); return;
                case "validation": refuse(ex, q); return;
                case "carrot": if (rest.endsWith(".plist")) { send(ex, 200, "application/x-plist; charset=utf-8", plist()); return; } break;
                case "parse": if (rest.startsWith("functions/")) { parseRefuse(ex, rest.substring(10)); return; } break;
                default:
                    if (seg[0].startsWith("openmeteo") && (rest.endsWith("forecast") || rest.endsWith("archive"))) { openMeteo(ex, rest.endsWith("archive"), q); return; }
            }
            send(ex, 404, JSON, "{\"error\":\"unknown path " + esc(path) + "\"}");
        } catch (Bad e) {
            send(ex, 400, JSON, "{\"error\":true,\"reason\":\"" + esc(e.getMessage()) + "\"}");
        } catch (RuntimeException e) {
            send(ex, 500, JSON, "{\"error\":\"" + esc(String.valueOf(e)) + "\"}");
        }
    }

    // ---------------------------------------------------------------- weather model (metric)
    /** Conditions at one instant: temperatures in C, wind m/s, precipitation mm/h, visibility m. */
    record Wx(double t, double feels, double rh, double dew, double wind, double gust, int dir, double cloud, double rate,
              double thunder, double prob, double pressure, double vis, int uv, int solar, boolean day, double ozone) {}

    static double noise(double lat, double lon, long i, int salt) {
        long h = Math.round(lat * 1e4) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 1e4) * 0xC2B2AE3D27D4EB4FL ^ i * 0x165667B19E3779F9L ^ salt * 0x27D4EB2F165667C5L;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L; h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL; h ^= h >>> 31;
        return (h >>> 11) * 0x1.0p-53;
    }

    static double smooth(double lat, double lon, double x, int salt) {
        long i = (long) Math.floor(x); double f = x - i, a = noise(lat, lon, i, salt), b = noise(lat, lon, i + 1, salt);
        return a + (b - a) * f * f * (3 - 2 * f);
    }

    static double decl(int doy) { return Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + doy) / 365.0); }

    static Wx wx(double lat, double lon, long sec) {
        double solarHour = ((Math.floorMod(sec, 86400L)) / 3600.0 + lon / 15 + 48) % 24, days = sec / 86400.0 + lon / 360;
        int doy = LocalDate.ofEpochDay(Math.floorDiv(sec, 86400L)).getDayOfYear();
        double season = Math.cos(2 * Math.PI * (doy - 196) / 365.25) * (lat >= 0 ? 1 : -1), diurnal = Math.sin(2 * Math.PI * (solarHour - 9) / 24);
        double cloud = clamp(100 * (0.65 * smooth(lat, lon, days, 1) + 0.45 * smooth(lat, lon, days * 4, 2)) - 10, 0, 100);
        double t = 25 - 0.4 * Math.abs(lat) + 0.2 * Math.abs(lat) * season + (2 + 3 * (1 - cloud / 100)) * diurnal
                + 3 * Math.sin(lon * Math.PI / 90) + (smooth(lat, lon, days, 3) - 0.5) * 8;
        double rh = clamp(45 + 0.4 * cloud - 15 * diurnal + (smooth(lat, lon, days * 4, 4) - 0.5) * 10, 8, 100);
        double g = Math.log(rh / 100) + 17.62 * t / (243.12 + t), dew = 243.12 * g / (17.62 - g);
        double wind = Math.max(0, 1 + 9 * Math.pow(smooth(lat, lon, days * 2, 5), 2) + 1.5 * diurnal);
        double gust = wind * (1.4 + 0.3 * smooth(lat, lon, days * 8, 6));
        double rate = cloud > 65 ? round((cloud - 65) / 35 * 6 * Math.pow(smooth(lat, lon, days * 6, 7), 2), 1) : 0;
        double thunder = rate > 2 && t > 15 ? Math.min(100, Math.round(rate * 15)) : 0;
        double prob = rate > 0 ? Math.max(40, Math.round(cloud)) : clamp(Math.round((cloud - 50) * 2), 0, 35);
        double pressure = 1013 + 24 * (smooth(lat, lon, days, 8) - 0.5) - rate * 1.5;
        double vis = rh > 96 && wind < 2.5 ? 800 : clamp(20000 - 100 * cloud - rate * 2000, 200, 20000);
        double la = Math.toRadians(lat), d = decl(doy);
        double cosZ = Math.sin(la) * Math.sin(d) + Math.cos(la) * Math.cos(d) * Math.cos(Math.toRadians(15 * (solarHour - 12)));
        int uv = cosZ > 0 ? (int) Math.round(11 * cosZ * cosZ * (1 - cloud / 140)) : 0;
        int solar = cosZ > 0 ? (int) Math.round(1000 * cosZ * (1 - 0.7 * cloud / 100)) : 0;
        double kmh = wind * 3.6, feels = t < 10 && kmh > 4.8
                ? 13.12 + 0.6215 * t - 11.37 * Math.pow(kmh, 0.16) + 0.3965 * t * Math.pow(kmh, 0.16)
                : t > 26 ? t + 0.1 * (rh - 40) : t;
        return new Wx(round(t, 1), round(feels, 1), Math.round(rh), round(dew, 1), round(wind, 1), round(gust, 1),
                (int) (360 * smooth(lat, lon, days * 2, 9)) % 360, Math.round(cloud), rate, thunder, prob, round(pressure, 1),
                Math.round(vis), uv, solar, cosZ > -0.0145, Math.round(280 + 60 * smooth(lat, lon, days, 10)));
    }

    /** Sunrise (rise=true) or sunset as local time on date, for a UTC offset in seconds; kept inside the date. */
    static LocalDateTime sun(double lat, double lon, LocalDate date, int offSec, boolean rise) {
        double d = decl(date.getDayOfYear()), la = Math.toRadians(lat);
        double cosH = clamp((Math.sin(Math.toRadians(-0.833)) - Math.sin(la) * Math.sin(d)) / (Math.cos(la) * Math.cos(d)), -1, 1);
        double h = (12 - lon / 15 + offSec / 3600.0) + (rise ? -1 : 1) * Math.toDegrees(Math.acos(cosH)) / 15;
        return date.atStartOfDay().plusSeconds(Math.round(clamp(h, 0, 23.9997) * 3600)).withNano(0);
    }

    static double moon(long sec) { double p = (sec / 86400.0 - 10962.76) / 29.530588853; return p - Math.floor(p); }

    static int lonOffset(double lon) { return (int) Math.round(lon / 15) * 3600; }

    /** Aggregates the 24 local hours of a date. */
    record Day(LocalDate date, List<Wx> h) {
        double max(java.util.function.ToDoubleFunction<Wx> f) { return h.stream().mapToDouble(f).max().orElse(0); }
        double min(java.util.function.ToDoubleFunction<Wx> f) { return h.stream().mapToDouble(f).min().orElse(0); }
        double avg(java.util.function.ToDoubleFunction<Wx> f) { return h.stream().mapToDouble(f).average().orElse(0); }
        double sum(java.util.function.ToDoubleFunction<Wx> f) { return h.stream().mapToDouble(f).sum(); }
    }

    static Day day(double lat, double lon, LocalDate date, int offSec) {
        List<Wx> h = new ArrayList<>();
        for (int i = 0; i < 24; i++) h.add(wx(lat, lon, date.atTime(i, 0).toEpochSecond(ZoneOffset.ofTotalSeconds(offSec))));
        return new Day(date, h);
    }

    // ---------------------------------------------------------------- units
    static double temp(double c, boolean f) { return f ? round(c * 1.8 + 32, 2) : c; }

    static double wind(double ms, String unit) {
        switch (unit.toLowerCase(Locale.ROOT)) {
            case "ms": return ms;
            case "kmh": return round(ms * 3.6, 1);
            case "mph": return round(ms * 2.236936, 1);
            case "kt": case "kn": return round(ms * 1.943844, 1);
            default: throw new Bad("unsupported wind unit " + unit);
        }
    }

    static boolean fahrenheit(String u, String f, String c) {
        if (u.equalsIgnoreCase(f)) return true;
        if (u.equalsIgnoreCase(c)) return false;
        throw new Bad("unsupported temperature unit " + u);
    }

    // ---------------------------------------------------------------- Foreca
    static final String[] DIRS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    static final DateTimeFormatter FT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx"), HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    static String symbol(boolean day, double cloud, double rate, double thunder, double t, double vis) {
        int c = cloud < 10 ? 0 : cloud < 35 ? 1 : cloud < 65 ? 2 : cloud < 90 ? 3 : 4;
        int p = rate <= 0 ? 0 : thunder > 50 ? 4 : rate < 1 ? 1 : rate < 4 ? 2 : 3;
        if (p == 0 && vis < 1000) return (day ? "d" : "n") + "600";
        return (day ? "d" : "n") + c + p + (p == 0 ? 0 : t < 0 ? 2 : t < 2 ? 1 : 0);
    }

    static String phrase(String s) {
        if (s.endsWith("600")) return "fog";
        int c = s.charAt(1) - '0', p = s.charAt(2) - '0', k = s.charAt(3) - '0';
        if (p == 0) return new String[]{"clear", "mostly clear", "partly cloudy", "cloudy", "overcast"}[c];
        if (p == 4) return "thunderstorm";
        String kind = k == 2 ? "snow" : k == 1 ? "sleet" : "rain";
        return (p == 1 ? "light " : p == 3 ? "heavy " : "") + kind;
    }

    private void foreca(HttpExchange ex, String rest, Map<String, String> q) throws IOException {
        if (rest.endsWith("forecaTokenIfNeeded")) { send(ex, 200, JSON, "\"stub" + Long.toHexString(System.currentTimeMillis() / 60000) + "\""); return; }
        if (q.getOrDefault("token", "").isBlank()) { send(ex, 401, JSON, "{\"error\":\"missing token\"}"); return; }
        String[] ll = rest.substring(rest.lastIndexOf('/') + 1).split(",");
        if (ll.length != 2) throw new Bad("expected {lon},{lat}");
        double lon = num(ll[0], -180, 180), lat = num(ll[1], -90, 90);
        boolean f = fahrenheit(q.getOrDefault("tempunit", "C"), "F", "C");
        String wu = q.getOrDefault("windunit", "MS");
        // Times use a whole-hour offset rounded from the longitude (lon 2.35 gives +00:00). The
        // real Foreca API reports times in the location's own time zone.
        int off = lonOffset(lon);
        ZoneOffset zo = ZoneOffset.ofTotalSeconds(off);
        long now = Instant.now().getEpochSecond();
        if (rest.startsWith("current/")) {
            send(ex, 200, JSON, json(m("current", forecaHour(lat, lon, now / 60 * 60, zo, f, wu))));
        } else if (rest.startsWith("forecast/hourly/")) {
            int n = periods(q, 168);
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= n; i++) list.add(forecaHour(lat, lon, (now / 3600 + i) * 3600, zo, f, wu));
            send(ex, 200, JSON, json(m("forecast", list)));
        } else if (rest.startsWith("forecast/daily/")) {
            int n = periods(q, 14);
            LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(now), zo);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < n; i++) list.add(forecaDay(lat, lon, day(lat, lon, today.plusDays(i), off), i, f, wu));
            send(ex, 200, JSON, json(m("forecast", list)));
        } else if (rest.startsWith("warning/")) {
            send(ex, 200, JSON, json(m("warnings", warnings(lat, lon, "0".equals(q.get("future")) ? 1 : 3, false))));
        } else {
            send(ex, 404, JSON, "{\"error\":\"unknown foreca path\"}");
        }
    }

    static int periods(Map<String, String> q, int def) { return (int) num(q.getOrDefault("periods", String.valueOf(def)), 1, 1000); }

    static Map<String, Object> forecaHour(double lat, double lon, long sec, ZoneOffset zo, boolean f, String wu) {
        Wx w = wx(lat, lon, sec);
        String s = symbol(w.day, w.cloud, w.rate, w.thunder, w.t, w.vis);
        return m("time", FT.format(Instant.ofEpochSecond(sec).atOffset(zo)), "symbol", s, "symbolPhrase", phrase(s), "temperature", temp(w.t, f),
                "feelsLikeTemp", temp(w.feels, f), "relHumidity", w.rh, "dewPoint", temp(w.dew, f), "windSpeed", wind(w.wind, wu),
                "windDir", w.dir, "windDirString", DIRS[(int) Math.round(w.dir / 45.0) % 8], "windGust", wind(w.gust, wu),
                "precipProb", w.prob, "precipRate", w.rate, "precipAccum", w.rate, "precipType", w.rate > 0 ? (w.t < 0 ? "snow" : w.t < 2 ? "sleet" : "rain") : "",
                "snowAccum", w.t < 0 ? w.rate : 0.0, "cloudiness", w.cloud, "thunderProb", w.thunder, "solarRadiation", w.solar,
                "uvIndex", w.uv, "pressure", w.pressure, "visibility", w.vis);
    }

    static Map<String, Object> forecaDay(double lat, double lon, Day d, int i, boolean f, String wu) {
        int off = lonOffset(lon);
        double precip = round(d.sum(Wx::rate), 1), maxT = d.max(Wx::t);
        String s = "d" + symbol(true, d.avg(Wx::cloud), precip / 6, d.max(Wx::thunder), maxT, 20000).substring(1);
        LocalDateTime rise = sun(lat, lon, d.date, off, true), set = sun(lat, lon, d.date, off, false);
        long noon = d.date.atTime(12, 0).toEpochSecond(ZoneOffset.ofTotalSeconds(off));
        // Moonrise and moonset here are the sun times shifted by the phase fraction of a day
        // (phase 0.25 adds 360 minutes). The real service gives astronomical moon times.
        double ph = moon(noon);
        return m("date", d.date.toString(), "symbol", s, "symbolPhrase", phrase(s), "maxTemp", temp(maxT, f), "minTemp", temp(d.min(Wx::t), f),
                "maxFeelsLikeTemp", temp(d.max(Wx::feels), f), "minFeelsLikeTemp", temp(d.min(Wx::feels), f),
                "maxRelHumidity", d.max(Wx::rh), "minRelHumidity", d.min(Wx::rh), "maxDewPoint", temp(d.max(Wx::dew), f),
                "minDewPoint", temp(d.min(Wx::dew), f), "precipAccum", precip, "snowAccum", round(d.sum(w -> w.t < 0 ? w.rate : 0), 1),
                "maxWindSpeed", wind(d.max(Wx::wind), wu), "windDir", d.h.get(14).dir, "maxWindGust", wind(d.max(Wx::gust), wu),
                "precipProb", d.max(Wx::prob), "cloudiness", (double) Math.round(d.avg(Wx::cloud)), "sunrise", HMS.format(rise), "sunset", HMS.format(set),
                "sunriseEpoch", rise.toEpochSecond(ZoneOffset.ofTotalSeconds(off)), "sunsetEpoch", set.toEpochSecond(ZoneOffset.ofTotalSeconds(off)),
                "moonrise", HMS.format(rise.plusMinutes(Math.round(ph * 1440)).toLocalTime()), "moonset", HMS.format(set.plusMinutes(Math.round(ph * 1440)).toLocalTime()),
                "moonPhase", (int) Math.round(ph * 360) % 360, "uvIndex", (int) d.max(w -> w.uv), "minVisibility", d.min(Wx::vis),
                "pressure", round(d.avg(Wx::pressure), 1), "confidence", i < 3 ? "G" : i < 7 ? "Y" : "R", "solarRadiationSum", (int) Math.round(d.sum(w -> w.solar) * 3.6 / 1000));
    }

    /** Warnings computed from the next days' aggregates; dark=true gives the DarkSky alert form. */
    List<Object> warnings(double lat, double lon, int days, boolean dark) {
        int off = lonOffset(lon);
        LocalDate today = LocalDate.ofInstant(Instant.now(), ZoneOffset.ofTotalSeconds(off));
        DateTimeFormatter z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            Day d = day(lat, lon, today.plusDays(i), off);
            List<String[]> found = new ArrayList<>();
            // Warnings come from fixed thresholds on this model's own values, not from warnings
            // issued by weather agencies as the real services return them.
            if (d.max(Wx::gust) > 17) found.add(new String[]{"Wind warning", "Gusts up to " + round(d.max(Wx::gust), 1) + " m/s."});
            if (d.max(Wx::t) > 32) found.add(new String[]{"Heat warning", "Temperatures up to " + d.max(Wx::t) + " C."});
            if (d.min(Wx::t) < -12) found.add(new String[]{"Frost warning", "Temperatures down to " + d.min(Wx::t) + " C."});
            if (d.sum(Wx::rate) > 25) found.add(new String[]{"Heavy rain warning", round(d.sum(Wx::rate), 1) + " mm of rain expected."});
            Instant from = d.date.atStartOfDay().toInstant(ZoneOffset.ofTotalSeconds(off)), until = from.plusSeconds(86400);
            for (String[] w : found) {
                String link = baseUrl() + "warning-info/" + w[0].replace(' ', '-').toLowerCase(Locale.ROOT);
                out.add(dark ? m("title", w[0], "time", from.getEpochSecond(), "expires", until.getEpochSecond(), "description", w[1], "uri", link)
                        : m("name", w[0], "validFrom", z.format(from.atOffset(ZoneOffset.UTC)), "validUntil", z.format(until.atOffset(ZoneOffset.UTC)),
                        "link", link, "description", List.of(m("lang", "en", "langArea", "US", "title", w[0], "text", w[1]))));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- Open-Meteo
    static String canon(String v) {
        return v.replace("relative_humidity", "relativehumidity").replace("dew_point", "dewpoint").replace("weather_code", "weathercode")
                .replace("cloud_cover", "cloudcover").replace("wind_speed", "windspeed").replace("wind_direction", "winddirection").replace("wind_gusts", "windgusts");
    }

    static int wmo(Wx w) {
        if (w.rate > 0) {
            if (w.thunder > 50) return 95;
            int k = w.rate < 1 ? 0 : w.rate < 4 ? 1 : 2;
            return (w.t < 0 ? 71 : w.t < 2 ? 66 : 61) + (w.t < 2 && w.t >= 0 ? Math.min(k, 1) : 2 * k);
        }
        if (w.vis < 1000) return 45;
        return w.cloud < 15 ? 0 : w.cloud < 40 ? 1 : w.cloud < 70 ? 2 : 3;
    }

    private void openMeteo(HttpExchange ex, boolean archive, Map<String, String> q) throws IOException {
        double lat = num(req(q, "latitude"), -90, 90), lon = num(req(q, "longitude"), -180, 180);
        boolean f = fahrenheit(q.getOrDefault("temperature_unit", "celsius"), "fahrenheit", "celsius");
        String wu = q.getOrDefault("windspeed_unit", q.getOrDefault("wind_speed_unit", "kmh"));
        String pu = q.getOrDefault("precipitation_unit", "mm");
        boolean inch = pu.equals("inch");
        if (!inch && !pu.equals("mm")) throw new Bad("unsupported precipitation_unit " + pu);
        LocalDate today = LocalDate.now(ZoneOffset.UTC), start, end;
        try {
            if (q.containsKey("start_date")) { start = LocalDate.parse(q.get("start_date")); end = LocalDate.parse(req(q, "end_date")); }
            else if (archive) throw new Bad("Parameter 'start_date' and 'end_date' are required");
            else { start = today.minusDays((long) num(q.getOrDefault("past_days", "0"), 0, 92)); end = today.plusDays((long) num(q.getOrDefault("forecast_days", "7"), 0, 16) - 1); }
        } catch (DateTimeException e) { throw new Bad("invalid date: " + e.getMessage()); }
        if (end.isBefore(start) || end.isAfter(start.plusYears(1))) throw new Bad("end_date must be between start_date and one year after it");
        if (!archive && (start.isBefore(today.minusDays(92)) || end.isAfter(today.plusDays(16)))) throw new Bad("Parameter 'start_date' is out of allowed range");
        String tz = q.getOrDefault("timezone", "GMT");
        int off;
        // With timezone=auto the real Open-Meteo API resolves the location's named time zone. Here
        // it is an Etc/GMT zone from the longitude rounded to whole hours (offset +3600 gives
        // "Etc/GMT-1", following the inverted Etc sign).
        if (tz.equals("auto")) { off = lonOffset(lon); tz = "Etc/GMT" + (off > 0 ? "-" + off / 3600 : off < 0 ? "+" + -off / 3600 : ""); }
        else try { off = ZoneId.of(tz).getRules().getOffset(start.atStartOfDay().toInstant(ZoneOffset.UTC)).getTotalSeconds(); }
        catch (DateTimeException e) { throw new Bad("invalid timezone " + tz); }
        String tu = f ? "°F" : "°C", su = Map.of("kmh", "km/h", "ms", "m/s", "mph", "mp/h", "kn", "kn").getOrDefault(wu, wu), ru = inch ? "inch" : "mm";
        wind(1, wu);
        Map<String, Object> res = m("latitude", round(lat, 4), "longitude", round(lon, 4), "generationtime_ms", 0.1, "utc_offset_seconds", off,
                "timezone", tz, "timezone_abbreviation", off == 0 ? "GMT" : String.format("%+03d", off / 3600), "elevation", (double) Math.round(Math.max(0, 900 * noise(lat, lon, 0, 11) - 250)));
        List<Day> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) days.add(day(lat, lon, d, off));
        if (q.containsKey("hourly")) {
            Map<String, Object> units = m("time", "iso8601"), data = m();
            List<Object> times = new ArrayList<>();
            for (Day d : days) for (int h = 0; h < 24; h++) times.add(d.date.atTime(h, 0).toString());
            data.put("time", times);
            for (String v : q.get("hourly").split(",")) {
                String c = canon(v.trim());
                List<Object> vals = new ArrayList<>();
                for (Day d : days) for (Wx w : d.h) vals.add(switch (c) {
                    case "temperature_2m" -> temp(w.t, f);
                    case "relativehumidity_2m" -> (int) w.rh;
                    case "dewpoint_2m" -> temp(w.dew, f);
                    case "apparent_temperature" -> temp(w.feels, f);
                    case "surface_pressure", "pressure_msl" -> w.pressure;
                    case "rain" -> precip(w.t >= 0 ? w.rate : 0, inch);
                    case "snowfall" -> inch ? round(w.t < 0 ? w.rate * 0.7 / 2.54 : 0, 3) : round(w.t < 0 ? w.rate * 0.7 : 0, 2);
                    case "precipitation" -> precip(w.rate, inch);
                    case "weathercode" -> wmo(w);
                    case "cloudcover" -> (int) w.cloud;
                    case "windspeed_10m" -> wind(w.wind, wu);
                    case "winddirection_10m" -> w.dir;
                    case "windgusts_10m" -> wind(w.gust, wu);
                    case "visibility" -> inch ? round(w.vis * 3.28084, 0) : w.vis;
                    case "is_day" -> w.day ? 1 : 0;
                    // Only the listed hourly names are recognised. Any other variable, including
                    // ones the real API accepts, gets a 400 here.
                    default -> throw new Bad("Cannot initialize SurfaceVariable from invalid String value " + v);
                });
                data.put(v, vals);
                units.put(v, c.matches("temperature_2m|dewpoint_2m|apparent_temperature") ? tu : c.matches("relativehumidity_2m|cloudcover") ? "%"
                        : c.endsWith("pressure") || c.equals("pressure_msl") ? "hPa" : c.matches("rain|precipitation") ? ru : c.equals("snowfall") ? (inch ? "inch" : "cm")
                        : c.equals("weathercode") ? "wmo code" : c.startsWith("wind") ? (c.startsWith("winddirection") ? "°" : su) : c.equals("visibility") ? (inch ? "ft" : "m") : "");
            }
            res.put("hourly_units", units);
            res.put("hourly", data);
        }
        if (q.containsKey("daily")) {
            Map<String, Object> units = m("time", "iso8601"), data = m();
            List<Object> times = new ArrayList<>();
            for (Day d : days) times.add(d.date.toString());
            data.put("time", times);
            for (String v : q.get("daily").split(",")) {
                String c = canon(v.trim());
                List<Object> vals = new ArrayList<>();
                for (Day d : days) vals.add(switch (c) {
                    case "weathercode" -> d.h.stream().mapToInt(WeatherStubServer::wmo).max().orElse(0);
                    case "temperature_2m_max" -> temp(d.max(Wx::t), f);
                    case "temperature_2m_min" -> temp(d.min(Wx::t), f);
                    case "apparent_temperature_max" -> temp(d.max(Wx::feels), f);
                    case "apparent_temperature_min" -> temp(d.min(Wx::feels), f);
                    case "sunrise" -> sun(lat, lon, d.date, off, true).toString().substring(0, 16);
                    case "sunset" -> sun(lat, lon, d.date, off, false).toString().substring(0, 16);
                    case "precipitation_sum" -> precip(d.sum(Wx::rate), inch);
                    case "rain_sum" -> precip(d.sum(w -> w.t >= 0 ? w.rate : 0), inch);
                    case "windspeed_10m_max" -> wind(d.max(Wx::wind), wu);
                    case "windgusts_10m_max" -> wind(d.max(Wx::gust), wu);
                    // As for hourly, only these daily names are recognised; other variables the
                    // real API offers are refused with a 400.
                    default -> throw new Bad("Cannot initialize DailyVariable from invalid String value " + v);
                });
                data.put(v, vals);
                units.put(v, c.startsWith("temperature") || c.startsWith("apparent") ? tu : c.endsWith("_sum") ? ru : c.startsWith("wind") ? su
                        : c.equals("weathercode") ? "wmo code" : "iso8601");
            }
            res.put("daily_units", units);
            res.put("daily", data);
        }
        send(ex, 200, JSON, json(res));
    }

    static double precip(double mm, boolean inch) { return inch ? round(mm / 25.4, 3) : round(mm, 1); }

    // ---------------------------------------------------------------- DarkSky form
    private void darkSky(HttpExchange ex, String last, Map<String, String> q) throws IOException {
        String[] p = last.split(",");
        if (p.length < 2 || p.length > 3) throw new Bad("expected {lat},{lon}[,{time}]");
        double lat = num(p[0], -90, 90), lon = num(p[1], -180, 180);
        String units = q.getOrDefault("units", "us");
        // Real DarkSky picked units from the location for "auto"; here it always means us units.
        if (units.equals("auto")) units = "us";
        if (!List.of("us", "si", "ca", "uk2").contains(units)) throw new Bad("unsupported units " + units);
        boolean machine = p.length == 3;
        long t = machine ? (long) num(p[2], -1e13, 1e13) : Instant.now().getEpochSecond();
        if (Math.abs(t) >= 100_000_000_000L) t /= 1000; // the app names this segment ms; DarkSky takes seconds
        int off = lonOffset(lon);
        ZoneOffset zo = ZoneOffset.ofTotalSeconds(off);
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(t), zo);
        // Real DarkSky gave a named IANA zone; here the zone and offset come from the longitude
        // rounded to whole hours.
        Map<String, Object> res = m("latitude", lat, "longitude", lon, "timezone", "Etc/GMT" + (off > 0 ? "-" + off / 3600 : off < 0 ? "+" + -off / 3600 : ""),
                "offset", off / 3600, "currently", dsPoint(lat, lon, t, units, true));
        List<Object> hours = new ArrayList<>(), days = new ArrayList<>();
        long firstHour = machine ? today.atStartOfDay().toEpochSecond(zo) : t / 3600 * 3600;
        for (int i = 0; i < (machine ? 24 : 49); i++) hours.add(dsPoint(lat, lon, firstHour + i * 3600L, units, false));
        for (int i = 0; i < (machine ? 1 : 8); i++) days.add(dsDay(lat, lon, day(lat, lon, today.plusDays(i), off), units));
        if (!machine) {
            List<Object> mins = new ArrayList<>();
            for (int i = 0; i < 61; i++) {
                Wx w = wx(lat, lon, t / 60 * 60 + i * 60L);
                mins.add(m("time", t / 60 * 60 + i * 60L, "precipIntensity", dsPrecip(w.rate, units), "precipProbability", w.prob / 100));
            }
            res.put("minutely", m("summary", dsSummary(wx(lat, lon, t)) + " for the hour.", "icon", dsIcon(wx(lat, lon, t)), "data", mins));
        }
        res.put("hourly", m("summary", dsSummary(wx(lat, lon, firstHour + 6 * 3600)) + " throughout the day.", "icon", dsIcon(wx(lat, lon, firstHour + 6 * 3600)), "data", hours));
        res.put("daily", m("summary", "Temperatures from " + ((Map<?, ?>) days.get(0)).get("temperatureLow") + " to "
                + ((Map<?, ?>) days.get(0)).get("temperatureHigh") + ".", "icon", ((Map<?, ?>) days.get(0)).get("icon"), "data", days));
        if (!machine) res.put("alerts", warnings(lat, lon, 3, true));
        res.put("flags", m("units", units, "sources", List.of("stand-in")));
        send(ex, 200, JSON, json(res));
    }

    static String dsIcon(Wx w) {
        if (w.rate > 0) return w.t < 0 ? "snow" : w.t < 2 ? "sleet" : "rain";
        if (w.vis < 1000) return "fog";
        if (w.wind > 10) return "wind";
        return w.cloud < 25 ? (w.day ? "clear-day" : "clear-night") : w.cloud < 75 ? (w.day ? "partly-cloudy-day" : "partly-cloudy-night") : "cloudy";
    }

    static String dsSummary(Wx w) {
        String i = dsIcon(w);
        return i.startsWith("clear") ? "Clear" : i.startsWith("partly") ? "Partly Cloudy" : i.equals("cloudy") ? "Overcast" : i.equals("fog") ? "Foggy"
                : i.equals("wind") ? "Windy" : (w.rate < 1 ? "Light " : w.rate >= 4 ? "Heavy " : "") + Character.toUpperCase(i.charAt(0)) + i.substring(1);
    }

    static double dsPrecip(double mm, String u) { return u.equals("us") ? round(mm / 25.4, 4) : round(mm, 2); }
    static String dsWind(String u) { return u.equals("us") || u.equals("uk2") ? "mph" : u.equals("si") ? "ms" : "kmh"; }
    static double dsVis(double m, String u) { return u.equals("us") || u.equals("uk2") ? round(Math.min(m / 1609.344, 10), 2) : round(Math.min(m / 1000, 16.09), 2); }

    static Map<String, Object> dsPoint(double lat, double lon, long sec, String u, boolean current) {
        Wx w = wx(lat, lon, sec);
        boolean f = u.equals("us");
        Map<String, Object> c = m("time", sec, "summary", dsSummary(w), "icon", dsIcon(w));
        if (current) { c.put("nearestStormDistance", w.thunder > 0 ? 0 : (int) Math.round(200 * noise(lat, lon, sec / 3600, 12))); c.put("nearestStormBearing", (int) (360 * noise(lat, lon, sec / 3600, 13))); }
        c.putAll(m("precipIntensity", dsPrecip(w.rate, u), "precipProbability", w.prob / 100, "temperature", temp(w.t, f), "apparentTemperature", temp(w.feels, f),
                "dewPoint", temp(w.dew, f), "humidity", w.rh / 100, "pressure", w.pressure, "windSpeed", wind(w.wind, dsWind(u)), "windGust", wind(w.gust, dsWind(u)),
                "windBearing", w.dir, "cloudCover", w.cloud / 100, "uvIndex", w.uv, "visibility", dsVis(w.vis, u), "ozone", w.ozone));
        if (w.rate > 0) c.put("precipType", dsIcon(w));
        return c;
    }

    static Map<String, Object> dsDay(double lat, double lon, Day d, String u) {
        boolean f = u.equals("us");
        int off = lonOffset(lon);
        ZoneOffset zo = ZoneOffset.ofTotalSeconds(off);
        Wx mid = d.h.get(14);
        double rate = d.max(Wx::rate);
        Map<String, Object> c = m("time", d.date.atStartOfDay().toEpochSecond(zo), "summary", dsSummary(mid) + " throughout the day.",
                "icon", rate > 0 ? dsIcon(d.h.stream().max(Comparator.comparingDouble(Wx::rate)).get()) : dsIcon(mid).replace("night", "day"),
                "sunriseTime", sun(lat, lon, d.date, off, true).toEpochSecond(zo), "sunsetTime", sun(lat, lon, d.date, off, false).toEpochSecond(zo),
                "moonPhase", round(moon(d.date.atTime(12, 0).toEpochSecond(zo)), 2), "precipIntensity", dsPrecip(d.avg(Wx::rate), u),
                "precipIntensityMax", dsPrecip(rate, u), "precipProbability", d.max(Wx::prob) / 100, "temperatureHigh", temp(d.max(Wx::t), f),
                "temperatureLow", temp(d.min(Wx::t), f), "apparentTemperatureHigh", temp(d.max(Wx::feels), f), "apparentTemperatureLow", temp(d.min(Wx::feels), f),
                "temperatureMax", temp(d.max(Wx::t), f), "temperatureMin", temp(d.min(Wx::t), f), "dewPoint", temp(round(d.avg(Wx::dew), 1), f),
                "humidity", round(d.avg(Wx::rh) / 100, 2), "pressure", round(d.avg(Wx::pressure), 1), "windSpeed", wind(round(d.avg(Wx::wind), 1), dsWind(u)),
                "windGust", wind(d.max(Wx::gust), dsWind(u)), "windBearing", mid.dir, "cloudCover", round(d.avg(Wx::cloud) / 100, 2),
                "uvIndex", (int) d.max(w -> w.uv), "visibility", dsVis(d.min(Wx::vis), u), "ozone", mid.ozone);
        if (rate > 0) c.put("precipType", d.min(Wx::t) < 0 ? "snow" : "rain");
        return c;
    }

    // ---------------------------------------------------------------- live quips and validation
    static String plist() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        DateTimeFormatter z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String from = z.format(now.minusHours(1).withMinute(0).withSecond(0)), to = z.format(now.plusHours(23).withMinute(0).withSecond(0));
        String dow = now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), mon = now.getMonth().getDisplayName(TextStyle.FULL, Locale.US);
        int left = now.toLocalDate().lengthOfYear() - now.getDayOfYear();
        String[][] q = {
            {String.format("It is %02d:%02d UTC on a %s. I have been computing your weather since before you woke up.", now.getHour(), now.getMinute(), dow),
             String.format("It is %02d:%02d UTC on a damn %s. Stop staring at me and go outside.", now.getHour(), now.getMinute(), dow),
             String.format("It is %02d:%02d UTC on a %s. Work hard and the weather will take care of itself.", now.getHour(), now.getMinute(), dow), "false", "false", "false"},
            {mon + " " + now.getDayOfMonth() + ", day " + now.getDayOfYear() + " of " + now.getYear() + ". Only " + left + " days left to complain about the weather.",
             "Day " + now.getDayOfYear() + " and you are still checking the damn forecast.", "Day " + now.getDayOfYear() + ". A fine day to count your blessings.", "true", "false", "false"},
            {"My sensors say " + dow + " is a terrible day for a parade. Vote accordingly.", "", "", "false", "true", "false"},
            {"This line is for the other phone. You should never see it on " + dow + ".", "", "", "false", "false", "true"}};
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<array>\n");
        for (String[] d : q) {
            sb.append("\t<dict>\n\t\t<key>text</key>\n\t\t<string>").append(xml(d[0])).append("</string>\n");
            if (!d[1].isEmpty()) sb.append("\t\t<key>profanityText</key>\n\t\t<string>").append(xml(d[1])).append("</string>\n");
            if (!d[2].isEmpty()) sb.append("\t\t<key>conservativeText</key>\n\t\t<string>").append(xml(d[2])).append("</string>\n");
            sb.append("\t\t<key>startDate</key>\n\t\t<string>").append(from).append("</string>\n\t\t<key>expirationDate</key>\n\t\t<string>").append(to).append("</string>\n");
            sb.append("\t\t<key>isHoliday</key>\n\t\t<").append(d[3]).append("/>\n\t\t<key>isPolitical</key>\n\t\t<").append(d[4])
              .append("/>\n\t\t<key>isAppleOnly</key>\n\t\t<").append(d[5]).append("/>\n\t</dict>\n");
        }
        return sb.append("</array>\n</plist>\n").toString();
    }

    /** Always refuses: 400 is what the code reads as "subscription invalid". */
    private void refuse(HttpExchange ex, Map<String, String> q) throws IOException {
        send(ex, 400, JSON, json(m("valid", false, "status", 400, "error", "Subscription invalid", "orderId", q.getOrDefault("orderId", ""))));
    }

    /** A Parse server's answer to a cloud function that fails (code 141): the SDK raises it as a ParseException. */
    private void parseRefuse(HttpExchange ex, String function) throws IOException {
        send(ex, 400, JSON, json(m("code", 141, "error", function + ": subscription invalid")));
    }

    // ---------------------------------------------------------------- plumbing
    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static String req(Map<String, String> q, String k) { String v = q.get(k); if (v == null || v.isBlank()) throw new Bad("Parameter '" + k + "' is required"); return v; }

    static double num(String s, double lo, double hi) {
        try { double d = Double.parseDouble(s.trim()); if (d < lo || d > hi || Double.isNaN(d)) throw new Bad("value out of range: " + s); return d; }
        catch (NumberFormatException e) { throw new Bad("not a number: " + s); }
    }

    static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }
    static double round(double v, int places) { double p = Math.pow(10, places); return Math.round(v * p) / p; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof String s) return "\"" + esc(s) + "\"";
        if (o instanceof Double d) return java.math.BigDecimal.valueOf(d).toPlainString();
        if (o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map<?, ?> mp) {
            sb.append('{');
            for (Map.Entry<?, ?> e : mp.entrySet()) sb.append(sb.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            return sb.append('}').toString();
        }
        sb.append('[');
        for (Object e : (List<?>) o) sb.append(sb.length() > 1 ? "," : "").append(json(e));
        return sb.append(']').toString();
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }
}

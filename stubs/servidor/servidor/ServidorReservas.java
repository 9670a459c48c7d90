/*
 * Stand-in for the app's REST server, which can't be had here. A small working replacement on the
 * JDK's HTTP server, bound to 127.0.0.1: it serves every path of the app's API interfaces, reads
 * their form fields, keeps its state in memory (seeded at start from semilla.json beside it, dates
 * counted from today) and computes every answer from that state. Answers are {en, m, ...}: en 1 is
 * success, en -1 a refusal with its reason in m; a call whose auth is not the administrator's
 * current one gets HTTP 403. With a minimum app version, a request whose vs is lower gets HTTP 320,
 * which asks to update the app. Each image path (GET /img/...) gets a placeholder PNG of one solid
 * square, in one colour per image folder; no real picture is drawn.
 *
 * Alone: java -cp <test classpath> servidor.ServidorReservas [port [minimum app version]]
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServidorReservas {
    static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter FECHA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String SESION_CADUCADA = "Su sesión ha caducado, ingrese nuevamente";
    static final String ACTUALIZAR = "Hay una nueva versión de la aplicación, actualícela para continuar";
    /** Placeholder colours: profile photos dark maroon, category icons blue, reservation pictures deep orange. */
    static final int PERFIL = 0x3E0A0A, ICONO = 0x1565C0, IMAGEN = 0xE65100;

    public static class Administrador {
        public int idAdministrador;
        public String usuario, contrasenia, nombres, apellidos, correo, cedula, imagen, auth, token;
    }

    public static class Reserva {
        public String idReserva, idReservaEstado, estado, categoria, icono, imegen, direccion, referencia, fecha, hora,
                tiempo, formaPago, observacion, latitud, longitud, nota, valoracion;
        public int idAdministrador, idCliente, tipoFormaPago, idReservaEstadoPago;
        public double costo;
        transient int diasDesdeHoy;
    }

    public static class Disponibilidad {
        public int idAdministrdorDisponibilidad, disponible;
        public String idReserva, desde, hasta;
        public transient int idAdministrador, diasDesdeHoy;
        public transient String dia;
    }

    public static class Transaccion {
        public String razon, estado, observacion, fecha_registro, tipo;
        public double saldo;
        public int IT, IE;
        transient int idAdministrador, mesesAtras, dia;
        transient String hora;
    }

    public static class Motivo {
        public int idMotivoContacto;
        public String motivo;
    }

    public static class Contacto {
        public int idAdministrador, idMotivoContacto;
        public String contacto;
    }

    static class Semilla {
        List<Administrador> administradores;
        Map<String, String> estados;
        List<Reserva> reservas;
        List<Disponibilidad> disponibilidades;
        List<Transaccion> transacciones;
        List<Motivo> motivos;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The seed also fills the transient fields, which the answers leave out. */
    private final Gson lectorSemilla = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    private final HttpServer http;
    private final Semilla estado;
    public final List<Contacto> contactos = new ArrayList<>();
    private int siguienteDisponibilidad = 1;
    /** Null: every app version is served. */
    private final String versionMinima;

    private ServidorReservas(int puerto, String versionMinima) throws IOException {
        this.versionMinima = versionMinima;
        try (InputStream in = ServidorReservas.class.getResourceAsStream("semilla.json")) {
            estado = lectorSemilla.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Semilla.class);
        }
        LocalDate hoy = LocalDate.now();
        for (Reserva r : estado.reservas) {
            r.fecha = hoy.plusDays(r.diasDesdeHoy).format(FECHA);
            r.estado = estado.estados.get(r.idReservaEstado);
        }
        for (Disponibilidad d : estado.disponibilidades) {
            d.idAdministrdorDisponibilidad = siguienteDisponibilidad++;
            d.dia = hoy.plusDays(d.diasDesdeHoy).toString();
            d.disponible = d.idReserva == null ? 1 : 0;
        }
        for (Transaccion t : estado.transacciones) {
            YearMonth mes = YearMonth.from(hoy).minusMonths(t.mesesAtras);
            t.fecha_registro = mes.atDay(Math.min(t.dia, mes.lengthOfMonth())) + " " + t.hora;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    public static ServidorReservas iniciar(int puerto) throws IOException {
        return iniciar(puerto, null);
    }

    public static ServidorReservas iniciar(int puerto, String versionMinima) throws IOException {
        return new ServidorReservas(puerto, versionMinima);
    }

    public static void main(String[] args) throws IOException {
        ServidorReservas servidor = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Servidor de reservas (stand-in) en " + servidor.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void detener() {
        http.stop(0);
    }

    public synchronized Administrador administrador(String usuario) {
        for (Administrador a : estado.administradores) {
            if (a.usuario.equals(usuario)) return a;
        }
        return null;
    }

    public synchronized String tokenDe(String usuario) {
        return administrador(usuario).token;
    }

    public synchronized Reserva reserva(String idReserva) {
        for (Reserva r : estado.reservas) {
            if (r.idReserva.equals(idReserva)) return r;
        }
        return null;
    }

    public synchronized List<Disponibilidad> disponibilidades() {
        return estado.disponibilidades;
    }

    public synchronized List<Transaccion> transacciones() {
        return estado.transacciones;
    }

    private void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        Map<String, Object> respuesta;
        try {
            Map<String, String> f = formulario(ex);
            String ruta = ex.getRequestURI().getPath().replaceAll("/+$", "");
            if (ruta.startsWith("/img/")) {
                enviarImagen(ex, ruta.contains("/admins/") ? PERFIL : ruta.contains("/iconos/") ? ICONO : IMAGEN);
                return;
            }
            synchronized (this) {
                respuesta = responder(ruta, f);
            }
            if (respuesta == null) {
                codigo = 404;
                respuesta = error("Ruta no encontrada");
            } else if (Boolean.TRUE.equals(respuesta.remove("caducada"))) {
                codigo = 403;
            } else if (Boolean.TRUE.equals(respuesta.remove("desactualizada"))) {
                codigo = 320;
            }
        } catch (RuntimeException e) {
            codigo = 500;
            respuesta = error("Error del servidor: " + e);
        }
        byte[] cuerpo = gson.toJson(respuesta).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    /** "1.0" is before "1.2" and "1.10"; a missing part counts as 0. */
    private static boolean anterior(String version, String minima) {
        String[] v = version.split("\\."), m = minima.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? Integer.parseInt(v[i].trim()) : 0, b = i < m.length ? Integer.parseInt(m[i].trim()) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static void enviarImagen(HttpExchange ex, int color) throws IOException {
        BufferedImage imagen = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) imagen.setRGB(x, y, color);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(imagen, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static Map<String, String> formulario(HttpExchange ex) throws IOException {
        Map<String, String> campos = new HashMap<>();
        String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : cuerpo.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                campos.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    private Map<String, Object> responder(String ruta, Map<String, String> f) {
        if (versionMinima != null && f.containsKey("vs") && anterior(f.get("vs"), versionMinima)) {
            Map<String, Object> r = error(ACTUALIZAR);
            r.put("desactualizada", true);
            return r;
        }
        switch (ruta) {
            case "/a/login/autenticar":
                return autenticar(f);
            case "/a/perfil/recuperar-contrasenia":
                return administrador(f.get("usuario")) != null
                        ? ok("Se enviaron las instrucciones a " + f.get("usuario"))
                        : error("El correo no está registrado");
            case "/a/feedback/listar-motivos-contacto":
                return ok("Motivos de contacto", "lMC", estado.motivos);
            case "/a/feedback/enviar-contacto":
                return enviarContacto(f);
        }
        if (!ruta.startsWith("/a/")) return null;
        Administrador a = autenticado(f);
        if (a == null) {
            Map<String, Object> r = error(SESION_CADUCADA);
            r.put("caducada", true);
            return r;
        }
        switch (ruta) {
            case "/a/login/cerrar-session":
                a.auth = null;
                return ok("Sesión cerrada");
            case "/a/perfil/cambiar-contrasenia":
                a.contrasenia = f.get("contrasenia");
                return ok("Contraseña actualizada");
            case "/a/perfil/actualizar-token":
                a.token = f.get("token");
                return ok("Token actualizado");
            case "/a/reserva/listar":
                return ok("Reservas", "lR", reservasDe(a));
            case "/a/reserva/ver": {
                Reserva r = reservaDe(a, f.get("idReserva"));
                return r == null ? error("Reserva no encontrada") : ok("Reserva", "reserva", r);
            }
            case "/a/reserva/registrar-estado":
                return registrarEstado(a, f);
            case "/a/reserva/cobrar":
                return cobrar(a, f);
            case "/a/disponibilidad/ver":
                return ok("Disponibilidad", "lD", disponibilidadesDe(a, LocalDate.parse(f.get("dia"))));
            case "/a/disponibilidad/registrar":
                return registrarDisponibilidad(a, f);
            case "/a/disponibilidad/eliminar":
                return eliminarDisponibilidad(a, f);
            case "/a/saldo/consultar":
                return saldo(a);
            case "/a/saldo/consultar-transacciones":
                return ok("Transacciones", "LT", transaccionesDe(a, YearMonth.of(
                        Integer.parseInt(f.get("anio")), Integer.parseInt(f.get("mes")))));
            default:
                return null;
        }
    }

    private Administrador autenticado(Map<String, String> f) {
        for (Administrador a : estado.administradores) {
            if (String.valueOf(a.idAdministrador).equals(f.get("idAdministrador"))) {
                return a.auth != null && a.auth.equals(f.get("auth")) ? a : null;
            }
        }
        return null;
    }

    private Map<String, Object> autenticar(Map<String, String> f) {
        Administrador a = administrador(f.get("usuario"));
        if (a == null || !a.contrasenia.equalsIgnoreCase(String.valueOf(f.get("contrasenia")))) {
            return error("Usuario o contraseña incorrectos");
        }
        a.auth = UUID.randomUUID().toString();
        a.token = f.get("token");
        Map<String, Object> usuario = new LinkedHashMap<>();
        usuario.put("idAdministrador", a.idAdministrador);
        usuario.put("nombres", a.nombres);
        usuario.put("apellidos", a.apellidos);
        usuario.put("correo", a.correo);
        usuario.put("cedula", a.cedula);
        usuario.put("imagen", a.imagen);
        Map<String, Object> r = ok("Bienvenido " + a.nombres, "usuario", usuario);
        r.put("auth", a.auth);
        return r;
    }

    private Map<String, Object> enviarContacto(Map<String, String> f) {
        String texto = f.getOrDefault("contacto", "").trim();
        int idMotivo = Integer.parseInt(f.getOrDefault("idMotivoContacto", "0"));
        if (texto.isEmpty()) return error("El mensaje está vacío");
        if (estado.motivos.stream().noneMatch(m -> m.idMotivoContacto == idMotivo)) {
            return error("Motivo de contacto no válido");
        }
        Contacto c = new Contacto();
        c.idAdministrador = Integer.parseInt(f.getOrDefault("idAdministrador", "0"));
        c.idMotivoContacto = idMotivo;
        c.contacto = texto;
        contactos.add(c);
        return ok("Mensaje enviado, pronto nos comunicaremos con usted");
    }

    private List<Reserva> reservasDe(Administrador a) {
        List<Reserva> lista = new ArrayList<>();
        for (Reserva r : estado.reservas) {
            if (r.idAdministrador == a.idAdministrador) lista.add(r);
        }
        lista.sort(Comparator.comparing((Reserva r) -> LocalDate.parse(r.fecha, FECHA)).thenComparing(r -> r.hora));
        return lista;
    }

    private Reserva reservaDe(Administrador a, String idReserva) {
        Reserva r = reserva(idReserva);
        return r != null && r.idAdministrador == a.idAdministrador ? r : null;
    }

    private Map<String, Object> registrarEstado(Administrador a, Map<String, String> f) {
        Reserva r = reservaDe(a, f.get("idReserva"));
        String nuevo = estado.estados.get(f.get("idReservaEstado"));
        if (r == null) return error("Reserva no encontrada");
        if (nuevo == null) return error("Estado no válido");
        r.idReservaEstado = f.get("idReservaEstado");
        r.estado = nuevo;
        r.nota = f.get("nota");
        if (f.containsKey("valoracion")) r.valoracion = f.get("valoracion");
        return ok("Reserva " + r.idReserva + ": " + nuevo);
    }

    private Map<String, Object> cobrar(Administrador a, Map<String, String> f) {
        Reserva r = reservaDe(a, f.get("idReserva"));
        if (r == null) return error("Reserva no encontrada");
        if (r.idReservaEstadoPago != 1) return error("La reserva ya fue cobrada");
        r.idReservaEstadoPago = 2;
        Transaccion t = new Transaccion();
        t.idAdministrador = a.idAdministrador;
        t.razon = "Cobro reserva " + r.idReserva;
        t.saldo = Double.parseDouble(f.get("cobro"));
        t.estado = "Confirmada";
        t.observacion = r.categoria;
        t.tipo = r.formaPago;
        t.IT = r.tipoFormaPago;
        t.IE = 2;
        t.fecha_registro = LocalDateTime.now().format(FECHA_HORA);
        estado.transacciones.add(t);
        return ok(String.format(java.util.Locale.US, "Cobro de $ %.2f registrado", t.saldo));
    }

    private List<Disponibilidad> disponibilidadesDe(Administrador a, LocalDate dia) {
        List<Disponibilidad> lista = new ArrayList<>();
        for (Disponibilidad d : estado.disponibilidades) {
            if (d.idAdministrador == a.idAdministrador && d.dia.equals(dia.toString())) lista.add(d);
        }
        return lista;
    }

    /** "9:00:00" and "09:00" both read as 9 o'clock; "24:00:00", or "00:00" as an end, is midnight (24). */
    private static int minutos(String hora, boolean fin) {
        String[] partes = hora.split(":");
        int m = Integer.parseInt(partes[0]) * 60 + Integer.parseInt(partes[1]);
        return fin && m == 0 ? 24 * 60 : m;
    }

    private Map<String, Object> registrarDisponibilidad(Administrador a, Map<String, String> f) {
        LocalDate dia = LocalDate.parse(f.get("dia"));
        int desde = minutos(f.get("desde"), false);
        int hasta = minutos(f.get("hasta"), true);
        if (desde >= hasta) return error("La hora de inicio debe ser anterior a la hora de fin");
        for (Disponibilidad d : disponibilidadesDe(a, dia)) {
            if (desde < minutos(d.hasta, true) && minutos(d.desde, false) < hasta) {
                return error("Ya tiene una disponibilidad registrada en ese horario");
            }
        }
        Disponibilidad d = new Disponibilidad();
        d.idAdministrdorDisponibilidad = siguienteDisponibilidad++;
        d.idAdministrador = a.idAdministrador;
        d.dia = dia.toString();
        d.disponible = 1;
        d.desde = String.format("%02d:%02d:00", desde / 60, desde % 60);
        d.hasta = String.format("%02d:%02d:00", hasta / 60, hasta % 60);
        estado.disponibilidades.add(d);
        return ok("Disponibilidad registrada");
    }

    private Map<String, Object> eliminarDisponibilidad(Administrador a, Map<String, String> f) {
        String id = f.get("idAdministrdorDisponibilidad");
        for (Disponibilidad d : estado.disponibilidades) {
            if (d.idAdministrador == a.idAdministrador && String.valueOf(d.idAdministrdorDisponibilidad).equals(id)) {
                if (d.disponible != 1) return error("No se puede eliminar una disponibilidad reservada");
                estado.disponibilidades.remove(d);
                return ok("Disponibilidad eliminada");
            }
        }
        return error("Disponibilidad no encontrada");
    }

    /** Card payments (IT 1) are owed to the administrator, the cash in the wallet (IT 2) to the company. */
    private Map<String, Object> saldo(Administrador a) {
        double tarjeta = 0, efectivo = 0;
        for (Transaccion t : estado.transacciones) {
            if (t.idAdministrador != a.idAdministrador || t.IE != 2) continue;
            if (t.IT == 1) tarjeta += t.saldo;
            if (t.IT == 2) efectivo += t.saldo;
        }
        List<Map<String, Object>> filas = new ArrayList<>();
        filas.add(fila("Cobros con tarjeta", tarjeta));
        filas.add(fila("Efectivo en billetera", -efectivo));
        return ok("Saldo", "LS", filas);
    }

    private static Map<String, Object> fila(String razon, double saldo) {
        Map<String, Object> fila = new LinkedHashMap<>();
        fila.put("razon", razon);
        fila.put("saldo", saldo);
        return fila;
    }

    private List<Transaccion> transaccionesDe(Administrador a, YearMonth mes) {
        List<Transaccion> lista = new ArrayList<>();
        for (Transaccion t : estado.transacciones) {
            if (t.idAdministrador == a.idAdministrador && YearMonth.from(LocalDate.parse(t.fecha_registro.substring(0, 10))).equals(mes)) {
                lista.add(t);
            }
        }
        return lista;
    }

    private static Map<String, Object> ok(String m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("en", 1);
        r.put("m", m);
        return r;
    }

    private static Map<String, Object> ok(String m, String clave, Object valor) {
        Map<String, Object> r = ok(m);
        r.put(clave, valor);
        return r;
    }

    private static Map<String, Object> error(String m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("en", -1);
        r.put("m", m);
        return r;
    }
}

// Stand-in for the app's BLE device (not rebuilt), played under Robolectric through its Bluetooth shadows.
package com.jallazo.aijia_1.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.jallazo.aijia_1.util.DataUtil;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The device: DeviceStandIn.install(name, mac) turns the phone's Bluetooth on and puts the device in
 * range. It then shows in every LE scan under that name (scan record bytes 13, 14 = type 01, model
 * 01, bytes 15..20 = its MAC), takes GATT connections (the Nordic UART service BleService uses) and
 * answers each frame SendManager builds with the 20-byte frames ParseManager reads, from its own
 * state: a status frame (0x81) on every command and every second while linked; 0x8E sub-frames for
 * the prescription table, firmware, RTC, alarm count and the device information (01..09); 0x8B the
 * usage record count; 0x8C / 0x8F a usage / alarm record; 0x84 after a new prescription table; set
 * RTC is silent. Start runs a 20-minute session; stop, or the time running out, ends it and writes
 * a usage record; the battery loses 1% a running minute and below 20% ends the run with an alarm
 * record. Tests may set its public fields (battery, level, ...). Replies and callbacks come on the
 * main looper, as Android's binder threads would post them (a reply AIR_MS after its command), and
 * its seconds are the looper clock's (which Robolectric runs faster while an animation plays:
 * compare with its fields, not a count).
 */
public final class DeviceStandIn {
    static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int SESSION = 20 * 60, MAX_LEVEL = 60, LOW_BATTERY = 20, FIRMWARE = 3, AIR_MS = 30;

    public final String mac;
    public final BluetoothDevice device;
    public int battery = 90, level = 1, mode, remaining = SESSION, runs, charges = 3;
    public boolean running;
    public byte[] prescriptions = {7, 6, 1}, clock = DataUtil.getRTCData(), firstUse = new byte[6];
    public final List<byte[]> usage = new ArrayList<>(), alarms = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<>();

    private DeviceStandIn(String name, String mac) {
        this.mac = mac;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::link);
        byte[] record = new byte[21 + 2 + name.length()];
        byte[] head = {2, 1, 6, 17, (byte) 0xFF, 0x5A, 0x59, 0, 0, 0, 0, 0, 0, 1, 1};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < 6; i++) {
            record[15 + i] = (byte) Integer.parseInt(mac.substring(3 * i, 3 * i + 2), 16);
        }
        record[21] = (byte) (name.length() + 1);
        record[22] = 9;
        System.arraycopy(name.getBytes(), 0, record, 23, name.length());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0));
    }

    /** Switches the device on and in range of the phone, whose Bluetooth it turns on. */
    public static DeviceStandIn install(String name, String mac) {
        return new DeviceStandIn(name, mac);
    }

    /** A GATT client (the app) connected: it finds the UART service and is linked a moment later. */
    private void link(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService uart = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(rx);
        uart.addCharacteristic(tx);
        shadow.addDiscoverableService(uart);
        shadow.allowCharacteristicNotification(tx);
        Link link = new Link(gatt, shadow.getGattCallback(), tx);
        shadow.setGattCallback(link);
        main.postDelayed(() -> {
            links.add(link);
            shadow.notifyConnection(mac);
            if (links.size() == 1) {
                main.postDelayed(this::tick, 1000);
            }
        }, 100);
    }

    /** One second of the device's life: a running session counts down, and every link hears the state. */
    private void tick() {
        links.removeIf(l -> !l.live());
        if (links.isEmpty()) {
            return;
        }
        if (running) {
            remaining--;
            if (remaining % 60 == 0) {
                battery--;
            }
            if (battery < LOW_BATTERY) {
                alarms.add(alarm(1));
                end();
            } else if (remaining == 0) {
                end();
            }
        }
        send(status());
        main.postDelayed(this::tick, 1000);
    }

    /** The answer to one command frame. */
    void answer(byte[] f) {
        switch (f[1]) {
            case 0x01:
                command(f[2]);
                send(status());
                break;
            case 0x0E:
                int[] subs = f[2] == 0 ? new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9} : new int[] {f[2]};
                for (int sub : subs) {
                    send(info(sub));
                }
                break;
            case 0x05:
                clock = Arrays.copyOfRange(f, 2, 8);
                break;
            case 0x04:
                prescriptions = Arrays.copyOfRange(f, 2, 5);
                send(frame(0x84));
                break;
            case 0x0B:
                send(frame(0x8B, 0, usage.size() >> 8, usage.size()));
                break;
            case 0x0C:
            case 0x0F:
                List<byte[]> records = f[1] == 0x0C ? usage : alarms;
                int n = DataUtil.getIntBy2Bytes(f, 2);
                if (n < records.size()) {
                    send(records.get(n));
                }
                break;
            default:
                break;
        }
    }

    private void command(int sub) {
        if (sub == 1 && !running && battery >= LOW_BATTERY) {
            running = true;
            if (runs == 0) {
                firstUse = clock.clone();
            }
        } else if (sub == 2 && running) {
            end();
        } else if (sub == 3) {
            level = Math.min(MAX_LEVEL, level + 1);
        } else if (sub == 4) {
            level = Math.max(1, level - 1);
        } else if (sub == 5 || sub == 6) {
            mode = (mode + (sub == 5 ? 1 : 2)) % 3;
        }
    }

    /** A session ends: the device writes its usage record and is ready for a full session again. */
    private void end() {
        running = false;
        runs++;
        int n = usage.size(), r = resistance();
        usage.add(frame(0x8C, n >> 8, n, clock[0], clock[1], clock[2], clock[3], remaining / 60, 36,
                prescriptions[mode], level, r >> 8, r, r >> 8, r, r >> 8, r, r >> 8, r));
        remaining = SESSION;
    }

    private byte[] alarm(int kind) {
        int n = alarms.size();
        return frame(0x8F, n >> 8, n, remaining / 60, 1, prescriptions[mode], runs, runs >> 8, charges, charges >> 8, 36, kind, 0);
    }

    private byte[] status() {
        int current = running ? level * 50 : 0, r = running ? resistance() : 0, voltage = current * r / 1000;
        return frame(0x81, mode + 1, running ? 1 : 0, prescriptions[mode], level, remaining / 60, remaining % 60,
                0, battery < 30 ? 1 : 0, 36, battery, voltage >> 8, voltage, current >> 8, current, r >> 8, r);
    }

    private int resistance() {
        return 1000 + 20 * mode;
    }

    private byte[] info(int sub) {
        byte[] f = frame(0x8E, sub);
        byte[] body = sub == 1 ? device.getAddress().replace(":", "").getBytes()
                : sub == 2 ? new byte[] {FIRMWARE}
                : sub == 3 ? new byte[] {20, 1, 1, 0, 0, 0}
                : sub == 4 ? firstUse
                : sub == 6 ? new byte[] {(byte) (alarms.size() >> 8), (byte) alarms.size()}
                : sub == 7 ? clock
                : sub == 8 ? prescriptions
                : sub == 9 ? new byte[] {(byte) (charges >> 8), (byte) charges} : new byte[0];
        System.arraycopy(body, 0, f, 3, Math.min(body.length, 17));
        return f;
    }

    private static byte[] frame(int type, int... body) {
        byte[] f = new byte[20];
        f[0] = 1;
        f[1] = (byte) type;
        for (int i = 0; i < body.length; i++) {
            f[2 + i] = (byte) body[i];
        }
        return f;
    }

    private void send(byte[] frame) {
        for (Link link : new ArrayList<>(links)) {
            link.notify(frame);
        }
    }

    /** One app connection: passes the shadow's callbacks on to the app later, as the air does, and reads the app's writes. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic tx;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic tx) {
            this.gatt = gatt;
            this.app = app;
            this.tx = tx;
        }

        boolean live() {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            return shadow.isConnected() && !shadow.isClosed();
        }

        void notify(byte[] frame) {
            main.postDelayed(() -> {
                if (notifying && live()) {
                    tx.setValue(frame);
                    app.onCharacteristicChanged(gatt, tx);
                }
            }, AIR_MS);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                links.remove(this);
            }
            main.post(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] command = c.getValue().clone();
            main.post(() -> {
                app.onCharacteristicWrite(g, c, status);
                answer(command);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> app.onMtuChanged(g, mtu, status));
        }
    }
}

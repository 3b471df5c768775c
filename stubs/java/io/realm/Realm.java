/*
 * Stand-in for Realm (its native library is Android-only and its bytecode transformer is a Gradle
 * plugin, so the real one does not run here). The objects are kept in one file in the app's files
 * dir, written at the end of each transaction and read back by every new instance, so they outlive
 * the process.
 */
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands out and takes in serialised deep copies, so changing a returned object never reaches the
 * stored list.
 */
public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    private final List<RealmObject> objects;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file) {
        this.file = file;
        this.objects = file.exists() ? read(file) : new ArrayList<>();
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (context == null) throw new IllegalStateException("Call Realm.init(Context) first");
        RealmConfiguration configuration = defaultConfiguration != null
                ? defaultConfiguration : new RealmConfiguration.Builder().build();
        return new Realm(new File(context.getFilesDir(), configuration.name));
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        // If this throws, objects added so far stay in memory unwritten; Realm cancels the
        // transaction instead.
        transaction.execute(this);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        checkOpen();
        // Appends a copy on every call and needs no open transaction; Realm requires one and
        // replaces an object with the same primary key.
        objects.add(copy(object));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(objects, clazz);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> found) {
        List<E> copies = new ArrayList<>();
        for (E object : found) copies.add(copy(object));
        return copies;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (E) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy " + object, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<RealmObject> read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<RealmObject>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}

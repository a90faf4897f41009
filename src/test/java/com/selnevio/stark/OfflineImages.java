/*
 * Replaces Glide's loader for web addresses in the application's Glide registry with one whose
 * every load fails at once with an IOException. The factory builds a loader that accepts every
 * address and hands each request to an Offline fetcher. That fetcher reports failure as soon as
 * Glide asks for data. install() has to run before any image request is made, which is why
 * MainHost.start calls it first.
 */
package com.selnevio.stark;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps test runs off the network: an icon at a web address fails at once, as it does offline,
 * instead of being fetched, and its view keeps what it showed before.
 */
final class OfflineImages {

    private OfflineImages() {
    }

    static void install() {
        // replace, not append: the default network loader for this pair is removed, so no request
        // can still reach it.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                                // The address itself is the cache key, as it would be for a real
                                // fetch.
                                return new LoadData<>(url, new Offline(url));
                            }

                            @Override
                            public boolean handles(@NonNull GlideUrl url) {
                                // Accepting every address sends all web images to the failing
                                // fetcher.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    private static final class Offline implements DataFetcher<InputStream> {
        private final GlideUrl url;

        Offline(GlideUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Fails on the calling thread with no delay, so the view's earlier image or
            // placeholder stays in place.
            callback.onLoadFailed(new IOException("offline: " + url));
        }

        /**
         * Nothing was opened, so there is nothing to close or cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reports the source a real web fetch would report.
            return DataSource.REMOTE;
        }
    }
}

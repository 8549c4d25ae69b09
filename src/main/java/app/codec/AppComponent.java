package app.codec;

import android.content.Context;

/**
 * Builds and holds the providers of one component.
 */
public final class AppComponent {

  public final AppComponentRoot appComponent;

  public Provider<Context> contextProvider;

  public Provider<String> apiKeyProvider;
  public Provider<TransportFactory> transportProvider;

  public Provider<UploaderFactory> uploaderProvider;
  public Provider<Clock> clockProvider;
  public Provider<EventFactory> eventProvider;
  public Provider<EventStoreFactory> eventStoreProvider;
  public Provider<EventStore<EventKey, EventValue>> storeProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public AppComponent(AppComponentRoot appComponent, Context applicationContext, String apiKey, ComponentConfig config) {
    this.appComponent = appComponent;
    this.contextProvider = InstanceFactory.create(applicationContext);

    // Each provider is built before the ones that take it, because the constructors receive the
    // field's current value. Moving a line below its users would pass null.
    this.storeProvider = new EventStoreFactoryImpl(
            (Factory) this.contextProvider,
            appComponent.schedulerConfigProvider,
            appComponent.clockConfigProvider);

    this.clockProvider = DoubleCheck.provider(new ClockFactoryImpl(appComponent.schedulerConfigProvider));
    this.eventProvider = DoubleCheck.provider(EventFactoryImpl.INSTANCE);
    this.eventStoreProvider = DoubleCheck.provider(new EventStoreFactoryProviderImpl(
            contextProvider,
            appComponent.executorProvider,
            appComponent.protoSourceProvider,
            storeProvider,
            clockProvider,
            ConfigTagHolder.CONFIG_TAG,
            eventProvider));
    this.uploaderProvider = DoubleCheck.provider(new UploaderFactoryImpl(eventStoreProvider, clockProvider, eventProvider));
    // Assigned just before transportProvider, its only user here.
    this.apiKeyProvider = InstanceFactory.of(apiKey);
    this.transportProvider = DoubleCheck.provider(new TransportFactoryImpl((Factory) apiKeyProvider, eventStoreProvider, clockProvider, eventProvider));
  }
}

package com.briletia.adriver.common;

import javax.inject.Provider;

import coreinjectors.AnchorModule;
import coreinjectors.BeaconModule;
import coreinjectors.CompassModule;
import coreinjectors.HarborModule;

import extrainjectors.AltairModule;
import extrainjectors.DenebModule;
import extrainjectors.LyraModule;
import extrainjectors.OrionModule;
import extrainjectors.PolarisModule;
import extrainjectors.RigelModule;
import extrainjectors.SiriusModule;
import extrainjectors.VegaModule;

import maininjectors.AspenModule;
import maininjectors.BirchModule;
import maininjectors.CedarModule;
import maininjectors.CypressModule;
import maininjectors.ElmModule;
import maininjectors.HazelModule;
import maininjectors.JuniperModule;
import maininjectors.LarchModule;
import maininjectors.MapleModule;
import maininjectors.WillowModule;

import modules.AppModule;

import screeninjectors.AgateModule;
import screeninjectors.AlbatrossModule;
import screeninjectors.AmberModule;
import screeninjectors.BasaltModule;
import screeninjectors.BerylModule;
import screeninjectors.BitternModule;
import screeninjectors.CobaltModule;
import screeninjectors.CraneModule;
import screeninjectors.DoveModule;
import screeninjectors.EgretModule;
import screeninjectors.FalconModule;
import screeninjectors.FinchModule;
import screeninjectors.FlintModule;
import screeninjectors.GannetModule;
import screeninjectors.GarnetModule;
import screeninjectors.GraniteModule;
import screeninjectors.HeronModule;
import screeninjectors.IbisModule;
import screeninjectors.JadeModule;
import screeninjectors.JasperModule;
import screeninjectors.JayModule;
import screeninjectors.KestrelModule;
import screeninjectors.LarkModule;
import screeninjectors.MagpieModule;
import screeninjectors.MarbleModule;
import screeninjectors.NightingaleModule;
import screeninjectors.ObsidianModule;
import screeninjectors.OnyxModule;
import screeninjectors.OpalModule;
import screeninjectors.OrioleModule;
import screeninjectors.OspreyModule;
import screeninjectors.PearlModule;
import screeninjectors.PelicanModule;
import screeninjectors.PloverModule;
import screeninjectors.QuartzModule;
import screeninjectors.RavenModule;
import screeninjectors.RobinModule;
import screeninjectors.RubyModule;
import screeninjectors.SapphireModule;
import screeninjectors.SlateModule;
import screeninjectors.SparrowModule;
import screeninjectors.SwallowModule;
import screeninjectors.ThrushModule;
import screeninjectors.TopazModule;
import screeninjectors.TurquoiseModule;
import screeninjectors.WrenModule;
import screeninjectors.ZirconModule;

import viewinjectors.AmazonModule;
import viewinjectors.AsterModule;
import viewinjectors.BegoniaModule;
import viewinjectors.CamelliaModule;
import viewinjectors.DahliaModule;
import viewinjectors.DaisyModule;
import viewinjectors.DanubeModule;
import viewinjectors.FreesiaModule;
import viewinjectors.GangesModule;
import viewinjectors.GardeniaModule;
import viewinjectors.IrisModule;
import viewinjectors.JasmineModule;
import viewinjectors.LavenderModule;
import viewinjectors.LilacModule;
import viewinjectors.LilyModule;
import viewinjectors.LotusModule;
import viewinjectors.MagnoliaModule;
import viewinjectors.MarigoldModule;
import viewinjectors.MekongModule;
import viewinjectors.NileModule;
import viewinjectors.OrchidModule;
import viewinjectors.PeonyModule;
import viewinjectors.PoppyModule;
import viewinjectors.PrimroseModule;
import viewinjectors.RhineModule;
import viewinjectors.RoseModule;
import viewinjectors.SageModule;
import viewinjectors.TulipModule;
import viewinjectors.VioletModule;
import viewinjectors.VolgaModule;
import viewinjectors.ZinniaModule;

/**
 * Holds one Provider per subcomponent factory, one for each injector module the app binds. Every
 * field is null until initializeSubcomponentFactories runs on this instance. Calling get() on a
 * field read before that throws NullPointerException, so initialization has to finish before
 * anything asks for a factory.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These fields are public and neither final nor volatile. Any code holding this component can
     * replace one, and a later read of the field then sees the replacement. A Provider fetched
     * earlier is not affected. A thread other than the initializing one needs its own
     * happens-before edge, such as a lock or a thread start, to be sure it sees the assigned
     * values. The declaration order is unrelated to the order of assignment and has no effect.
     */
    public Provider<SapphireModule.Subcomponent.Factory> sapphireSubcomponentFactoryProvider;
    public Provider<PrimroseModule.Subcomponent.Factory> primroseSubcomponentFactoryProvider;
    public Provider<BerylModule.Subcomponent.Factory> berylSubcomponentFactoryProvider;
    public Provider<TulipModule.Subcomponent.Factory> tulipSubcomponentFactoryProvider;
    public Provider<BasaltModule.Subcomponent.Factory> basaltSubcomponentFactoryProvider;
    public Provider<DanubeModule.Subcomponent.Factory> danubeSubcomponentFactoryProvider;
    public Provider<QuartzModule.Subcomponent.Factory> quartzSubcomponentFactoryProvider;
    public Provider<NileModule.Subcomponent.Factory> nileSubcomponentFactoryProvider;
    public Provider<MarbleModule.Subcomponent.Factory> marbleSubcomponentFactoryProvider;
    public Provider<OrchidModule.Subcomponent.Factory> orchidSubcomponentFactoryProvider;
    public Provider<JasperModule.Subcomponent.Factory> jasperSubcomponentFactoryProvider;
    public Provider<GangesModule.Subcomponent.Factory> gangesSubcomponentFactoryProvider;
    public Provider<RubyModule.Subcomponent.Factory> rubySubcomponentFactoryProvider;
    public Provider<AmazonModule.Subcomponent.Factory> amazonSubcomponentFactoryProvider;
    public Provider<FlintModule.Subcomponent.Factory> flintSubcomponentFactoryProvider;
    public Provider<RhineModule.Subcomponent.Factory> rhineSubcomponentFactoryProvider;
    public Provider<SlateModule.Subcomponent.Factory> slateSubcomponentFactoryProvider;
    public Provider<VolgaModule.Subcomponent.Factory> volgaSubcomponentFactoryProvider;
    public Provider<TopazModule.Subcomponent.Factory> topazSubcomponentFactoryProvider;
    public Provider<PeonyModule.Subcomponent.Factory> peonySubcomponentFactoryProvider;
    public Provider<LarkModule.Subcomponent.Factory> larkSubcomponentFactoryProvider;
    public Provider<VioletModule.Subcomponent.Factory> violetSubcomponentFactoryProvider;
    public Provider<AgateModule.Subcomponent.Factory> agateSubcomponentFactoryProvider;
    public Provider<SageModule.Subcomponent.Factory> sageSubcomponentFactoryProvider;
    public Provider<JayModule.Subcomponent.Factory> jaySubcomponentFactoryProvider;
    public Provider<MarigoldModule.Subcomponent.Factory> marigoldSubcomponentFactoryProvider;
    public Provider<EgretModule.Subcomponent.Factory> egretSubcomponentFactoryProvider;
    public Provider<MagnoliaModule.Subcomponent.Factory> magnoliaSubcomponentFactoryProvider;
    public Provider<FalconModule.Subcomponent.Factory> falconSubcomponentFactoryProvider;
    public Provider<ZinniaModule.Subcomponent.Factory> zinniaSubcomponentFactoryProvider;
    public Provider<CraneModule.Subcomponent.Factory> craneSubcomponentFactoryProvider;
    public Provider<OrionModule.Subcomponent.Factory> orionSubcomponentFactoryProvider;
    public Provider<NightingaleModule.Subcomponent.Factory> nightingaleSubcomponentFactoryProvider;
    public Provider<RigelModule.Subcomponent.Factory> rigelSubcomponentFactoryProvider;
    public Provider<MagpieModule.Subcomponent.Factory> magpieSubcomponentFactoryProvider;
    public Provider<PolarisModule.Subcomponent.Factory> polarisSubcomponentFactoryProvider;
    public Provider<KestrelModule.Subcomponent.Factory> kestrelSubcomponentFactoryProvider;
    public Provider<LyraModule.Subcomponent.Factory> lyraSubcomponentFactoryProvider;
    public Provider<ThrushModule.Subcomponent.Factory> thrushSubcomponentFactoryProvider;
    public Provider<DenebModule.Subcomponent.Factory> denebSubcomponentFactoryProvider;
    public Provider<PelicanModule.Subcomponent.Factory> pelicanSubcomponentFactoryProvider;
    public Provider<AltairModule.Subcomponent.Factory> altairSubcomponentFactoryProvider;
    public Provider<BitternModule.Subcomponent.Factory> bitternSubcomponentFactoryProvider;
    public Provider<SiriusModule.Subcomponent.Factory> siriusSubcomponentFactoryProvider;
    public Provider<AlbatrossModule.Subcomponent.Factory> albatrossSubcomponentFactoryProvider;
    public Provider<VegaModule.Subcomponent.Factory> vegaSubcomponentFactoryProvider;
    public Provider<DoveModule.Subcomponent.Factory> doveSubcomponentFactoryProvider;
    public Provider<OrioleModule.Subcomponent.Factory> orioleSubcomponentFactoryProvider;
    public Provider<IbisModule.Subcomponent.Factory> ibisSubcomponentFactoryProvider;
    public Provider<HeronModule.Subcomponent.Factory> heronSubcomponentFactoryProvider;
    public Provider<BeaconModule.Subcomponent.Factory> beaconSubcomponentFactoryProvider;
    public Provider<OspreyModule.Subcomponent.Factory> ospreySubcomponentFactoryProvider;
    public Provider<AnchorModule.Subcomponent.Factory> anchorSubcomponentFactoryProvider;
    public Provider<WrenModule.Subcomponent.Factory> wrenSubcomponentFactoryProvider;
    public Provider<CompassModule.Subcomponent.Factory> compassSubcomponentFactoryProvider;
    public Provider<PloverModule.Subcomponent.Factory> ploverSubcomponentFactoryProvider;
    public Provider<HarborModule.Subcomponent.Factory> harborSubcomponentFactoryProvider;
    public Provider<RavenModule.Subcomponent.Factory> ravenSubcomponentFactoryProvider;
    public Provider<LarchModule.Subcomponent.Factory> larchSubcomponentFactoryProvider;
    public Provider<RobinModule.Subcomponent.Factory> robinSubcomponentFactoryProvider;
    public Provider<MapleModule.Subcomponent.Factory> mapleSubcomponentFactoryProvider;
    public Provider<GannetModule.Subcomponent.Factory> gannetSubcomponentFactoryProvider;
    public Provider<CypressModule.Subcomponent.Factory> cypressSubcomponentFactoryProvider;
    public Provider<SwallowModule.Subcomponent.Factory> swallowSubcomponentFactoryProvider;
    public Provider<ElmModule.Subcomponent.Factory> elmSubcomponentFactoryProvider;
    public Provider<SparrowModule.Subcomponent.Factory> sparrowSubcomponentFactoryProvider;
    public Provider<HazelModule.Subcomponent.Factory> hazelSubcomponentFactoryProvider;
    public Provider<FinchModule.Subcomponent.Factory> finchSubcomponentFactoryProvider;
    public Provider<JuniperModule.Subcomponent.Factory> juniperSubcomponentFactoryProvider;
    public Provider<DahliaModule.Subcomponent.Factory> dahliaSubcomponentFactoryProvider;
    public Provider<WillowModule.Subcomponent.Factory> willowSubcomponentFactoryProvider;
    public Provider<DaisyModule.Subcomponent.Factory> daisySubcomponentFactoryProvider;
    public Provider<CedarModule.Subcomponent.Factory> cedarSubcomponentFactoryProvider;
    public Provider<LavenderModule.Subcomponent.Factory> lavenderSubcomponentFactoryProvider;
    public Provider<AspenModule.Subcomponent.Factory> aspenSubcomponentFactoryProvider;
    public Provider<BegoniaModule.Subcomponent.Factory> begoniaSubcomponentFactoryProvider;
    public Provider<BirchModule.Subcomponent.Factory> birchSubcomponentFactoryProvider;
    public Provider<CamelliaModule.Subcomponent.Factory> camelliaSubcomponentFactoryProvider;
    public Provider<ObsidianModule.Subcomponent.Factory> obsidianSubcomponentFactoryProvider;
    public Provider<JasmineModule.Subcomponent.Factory> jasmineSubcomponentFactoryProvider;
    public Provider<GarnetModule.Subcomponent.Factory> garnetSubcomponentFactoryProvider;
    public Provider<LilacModule.Subcomponent.Factory> lilacSubcomponentFactoryProvider;
    public Provider<CobaltModule.Subcomponent.Factory> cobaltSubcomponentFactoryProvider;
    public Provider<AsterModule.Subcomponent.Factory> asterSubcomponentFactoryProvider;
    public Provider<GraniteModule.Subcomponent.Factory> graniteSubcomponentFactoryProvider;

    // Creates the providers of the subcomponent factories for the injector bindings.
    public final void initializeSubcomponentFactories(AppModule appModule) {
        // Each provider is an anonymous inner class created inside an instance method. Because of
        // that, it keeps a reference to this AppComponentImpl for as long as anything holds the
        // provider. Its get() keeps no state and caches nothing. Every call builds a new factory,
        // so two calls return two distinct objects. A caller that needs the same factory twice
        // must keep the first one. Concurrent callers each receive their own instance.
        beaconSubcomponentFactoryProvider = new Provider<BeaconModule.Subcomponent.Factory>() {
            @Override
            public BeaconModule.Subcomponent.Factory get() {
                // The constructor argument is null here and in every other provider in this
                // method. Construction happens only inside get(), not during initialization. So an
                // exception thrown by a factory constructor comes out of the first get() call, not
                // out of initializeSubcomponentFactories.
                return new BeaconSubcomponentFactory(null);
            }
        };
        // No get() in this method reads another field or calls another provider, so the
        // assignments carry no dependency on one another. Reordering them only changes which
        // fields are still null partway through the method.
        anchorSubcomponentFactoryProvider = new Provider<AnchorModule.Subcomponent.Factory>() {
            @Override
            public AnchorModule.Subcomponent.Factory get() {
                return new AnchorSubcomponentFactory(null);
            }
        };
        compassSubcomponentFactoryProvider = new Provider<CompassModule.Subcomponent.Factory>() {
            @Override
            public CompassModule.Subcomponent.Factory get() {
                return new CompassSubcomponentFactory(null);
            }
        };
        harborSubcomponentFactoryProvider = new Provider<HarborModule.Subcomponent.Factory>() {
            @Override
            public HarborModule.Subcomponent.Factory get() {
                return new HarborSubcomponentFactory(null);
            }
        };
        // From here the assignments move to the maininjectors modules. They are grouped by the
        // package of their module: coreinjectors first, then maininjectors, screeninjectors,
        // viewinjectors and extrainjectors. A new binding needs a field of the matching Provider
        // type and an assignment here. Without the assignment its field stays null after
        // initialization.
        larchSubcomponentFactoryProvider = new Provider<LarchModule.Subcomponent.Factory>() {
            @Override
            public LarchModule.Subcomponent.Factory get() {
                return new LarchSubcomponentFactory(null);
            }
        };
        mapleSubcomponentFactoryProvider = new Provider<MapleModule.Subcomponent.Factory>() {
            @Override
            public MapleModule.Subcomponent.Factory get() {
                return new MapleSubcomponentFactory(null);
            }
        };
        cypressSubcomponentFactoryProvider = new Provider<CypressModule.Subcomponent.Factory>() {
            @Override
            public CypressModule.Subcomponent.Factory get() {
                return new CypressSubcomponentFactory(null);
            }
        };
        elmSubcomponentFactoryProvider = new Provider<ElmModule.Subcomponent.Factory>() {
            @Override
            public ElmModule.Subcomponent.Factory get() {
                return new ElmSubcomponentFactory(null);
            }
        };
        hazelSubcomponentFactoryProvider = new Provider<HazelModule.Subcomponent.Factory>() {
            @Override
            public HazelModule.Subcomponent.Factory get() {
                return new HazelSubcomponentFactory(null);
            }
        };
        juniperSubcomponentFactoryProvider = new Provider<JuniperModule.Subcomponent.Factory>() {
            @Override
            public JuniperModule.Subcomponent.Factory get() {
                return new JuniperSubcomponentFactory(null);
            }
        };
        willowSubcomponentFactoryProvider = new Provider<WillowModule.Subcomponent.Factory>() {
            @Override
            public WillowModule.Subcomponent.Factory get() {
                return new WillowSubcomponentFactory(null);
            }
        };
        cedarSubcomponentFactoryProvider = new Provider<CedarModule.Subcomponent.Factory>() {
            @Override
            public CedarModule.Subcomponent.Factory get() {
                return new CedarSubcomponentFactory(null);
            }
        };
        aspenSubcomponentFactoryProvider = new Provider<AspenModule.Subcomponent.Factory>() {
            @Override
            public AspenModule.Subcomponent.Factory get() {
                return new AspenSubcomponentFactory(null);
            }
        };
        birchSubcomponentFactoryProvider = new Provider<BirchModule.Subcomponent.Factory>() {
            @Override
            public BirchModule.Subcomponent.Factory get() {
                return new BirchSubcomponentFactory(null);
            }
        };
        // Start of the screeninjectors bindings. Like the others, each one builds a fresh factory
        // per get() call with a null argument.
        obsidianSubcomponentFactoryProvider = new Provider<ObsidianModule.Subcomponent.Factory>() {
            @Override
            public ObsidianModule.Subcomponent.Factory get() {
                return new ObsidianSubcomponentFactory(null);
            }
        };
        garnetSubcomponentFactoryProvider = new Provider<GarnetModule.Subcomponent.Factory>() {
            @Override
            public GarnetModule.Subcomponent.Factory get() {
                return new GarnetSubcomponentFactory(null);
            }
        };
        cobaltSubcomponentFactoryProvider = new Provider<CobaltModule.Subcomponent.Factory>() {
            @Override
            public CobaltModule.Subcomponent.Factory get() {
                return new CobaltSubcomponentFactory(null);
            }
        };
        graniteSubcomponentFactoryProvider = new Provider<GraniteModule.Subcomponent.Factory>() {
            @Override
            public GraniteModule.Subcomponent.Factory get() {
                return new GraniteSubcomponentFactory(null);
            }
        };
        // Each assignment in this method stores a new provider object. Calling
        // initializeSubcomponentFactories a second time replaces every field with new providers.
        // Providers handed out before that keep working, because they hold no state besides the
        // reference to this component.
        pearlSubcomponentFactoryProvider = new Provider<PearlModule.Subcomponent.Factory>() {
            @Override
            public PearlModule.Subcomponent.Factory get() {
                return new PearlSubcomponentFactory(null);
            }
        };
        turquoiseSubcomponentFactoryProvider = new Provider<TurquoiseModule.Subcomponent.Factory>() {
            @Override
            public TurquoiseModule.Subcomponent.Factory get() {
                return new TurquoiseSubcomponentFactory(null);
            }
        };
        opalSubcomponentFactoryProvider = new Provider<OpalModule.Subcomponent.Factory>() {
            @Override
            public OpalModule.Subcomponent.Factory get() {
                return new OpalSubcomponentFactory(null);
            }
        };
        zirconSubcomponentFactoryProvider = new Provider<ZirconModule.Subcomponent.Factory>() {
            @Override
            public ZirconModule.Subcomponent.Factory get() {
                return new ZirconSubcomponentFactory(null);
            }
        };
        onyxSubcomponentFactoryProvider = new Provider<OnyxModule.Subcomponent.Factory>() {
            @Override
            public OnyxModule.Subcomponent.Factory get() {
                return new OnyxSubcomponentFactory(null);
            }
        };
        amberSubcomponentFactoryProvider = new Provider<AmberModule.Subcomponent.Factory>() {
            @Override
            public AmberModule.Subcomponent.Factory get() {
                return new AmberSubcomponentFactory(null);
            }
        };
        jadeSubcomponentFactoryProvider = new Provider<JadeModule.Subcomponent.Factory>() {
            @Override
            public JadeModule.Subcomponent.Factory get() {
                return new JadeSubcomponentFactory(null);
            }
        };
        // The assignments in this group follow the order of the method body, not the order of the
        // field declarations above.
        sapphireSubcomponentFactoryProvider = new Provider<SapphireModule.Subcomponent.Factory>() {
            @Override
            public SapphireModule.Subcomponent.Factory get() {
                return new SapphireSubcomponentFactory(null);
            }
        };
        berylSubcomponentFactoryProvider = new Provider<BerylModule.Subcomponent.Factory>() {
            @Override
            public BerylModule.Subcomponent.Factory get() {
                return new BerylSubcomponentFactory(null);
            }
        };
        basaltSubcomponentFactoryProvider = new Provider<BasaltModule.Subcomponent.Factory>() {
            @Override
            public BasaltModule.Subcomponent.Factory get() {
                return new BasaltSubcomponentFactory(null);
            }
        };
        quartzSubcomponentFactoryProvider = new Provider<QuartzModule.Subcomponent.Factory>() {
            @Override
            public QuartzModule.Subcomponent.Factory get() {
                return new QuartzSubcomponentFactory(null);
            }
        };
        marbleSubcomponentFactoryProvider = new Provider<MarbleModule.Subcomponent.Factory>() {
            @Override
            public MarbleModule.Subcomponent.Factory get() {
                return new MarbleSubcomponentFactory(null);
            }
        };
        jasperSubcomponentFactoryProvider = new Provider<JasperModule.Subcomponent.Factory>() {
            @Override
            public JasperModule.Subcomponent.Factory get() {
                return new JasperSubcomponentFactory(null);
            }
        };
        rubySubcomponentFactoryProvider = new Provider<RubyModule.Subcomponent.Factory>() {
            @Override
            public RubyModule.Subcomponent.Factory get() {
                return new RubySubcomponentFactory(null);
            }
        };
        flintSubcomponentFactoryProvider = new Provider<FlintModule.Subcomponent.Factory>() {
            @Override
            public FlintModule.Subcomponent.Factory get() {
                return new FlintSubcomponentFactory(null);
            }
        };
        slateSubcomponentFactoryProvider = new Provider<SlateModule.Subcomponent.Factory>() {
            @Override
            public SlateModule.Subcomponent.Factory get() {
                return new SlateSubcomponentFactory(null);
            }
        };
        topazSubcomponentFactoryProvider = new Provider<TopazModule.Subcomponent.Factory>() {
            @Override
            public TopazModule.Subcomponent.Factory get() {
                return new TopazSubcomponentFactory(null);
            }
        };
        larkSubcomponentFactoryProvider = new Provider<LarkModule.Subcomponent.Factory>() {
            @Override
            public LarkModule.Subcomponent.Factory get() {
                return new LarkSubcomponentFactory(null);
            }
        };
        agateSubcomponentFactoryProvider = new Provider<AgateModule.Subcomponent.Factory>() {
            @Override
            public AgateModule.Subcomponent.Factory get() {
                return new AgateSubcomponentFactory(null);
            }
        };
        jaySubcomponentFactoryProvider = new Provider<JayModule.Subcomponent.Factory>() {
            @Override
            public JayModule.Subcomponent.Factory get() {
                return new JaySubcomponentFactory(null);
            }
        };
        egretSubcomponentFactoryProvider = new Provider<EgretModule.Subcomponent.Factory>() {
            @Override
            public EgretModule.Subcomponent.Factory get() {
                return new EgretSubcomponentFactory(null);
            }
        };
        falconSubcomponentFactoryProvider = new Provider<FalconModule.Subcomponent.Factory>() {
            @Override
            public FalconModule.Subcomponent.Factory get() {
                return new FalconSubcomponentFactory(null);
            }
        };
        craneSubcomponentFactoryProvider = new Provider<CraneModule.Subcomponent.Factory>() {
            @Override
            public CraneModule.Subcomponent.Factory get() {
                return new CraneSubcomponentFactory(null);
            }
        };
        nightingaleSubcomponentFactoryProvider = new Provider<NightingaleModule.Subcomponent.Factory>() {
            @Override
            public NightingaleModule.Subcomponent.Factory get() {
                return new NightingaleSubcomponentFactory(null);
            }
        };
        magpieSubcomponentFactoryProvider = new Provider<MagpieModule.Subcomponent.Factory>() {
            @Override
            public MagpieModule.Subcomponent.Factory get() {
                return new MagpieSubcomponentFactory(null);
            }
        };
        kestrelSubcomponentFactoryProvider = new Provider<KestrelModule.Subcomponent.Factory>() {
            @Override
            public KestrelModule.Subcomponent.Factory get() {
                return new KestrelSubcomponentFactory(null);
            }
        };
        thrushSubcomponentFactoryProvider = new Provider<ThrushModule.Subcomponent.Factory>() {
            @Override
            public ThrushModule.Subcomponent.Factory get() {
                return new ThrushSubcomponentFactory(null);
            }
        };
        pelicanSubcomponentFactoryProvider = new Provider<PelicanModule.Subcomponent.Factory>() {
            @Override
            public PelicanModule.Subcomponent.Factory get() {
                return new PelicanSubcomponentFactory(null);
            }
        };
        bitternSubcomponentFactoryProvider = new Provider<BitternModule.Subcomponent.Factory>() {
            @Override
            public BitternModule.Subcomponent.Factory get() {
                return new BitternSubcomponentFactory(null);
            }
        };
        albatrossSubcomponentFactoryProvider = new Provider<AlbatrossModule.Subcomponent.Factory>() {
            @Override
            public AlbatrossModule.Subcomponent.Factory get() {
                return new AlbatrossSubcomponentFactory(null);
            }
        };
        doveSubcomponentFactoryProvider = new Provider<DoveModule.Subcomponent.Factory>() {
            @Override
            public DoveModule.Subcomponent.Factory get() {
                return new DoveSubcomponentFactory(null);
            }
        };
        orioleSubcomponentFactoryProvider = new Provider<OrioleModule.Subcomponent.Factory>() {
            @Override
            public OrioleModule.Subcomponent.Factory get() {
                return new OrioleSubcomponentFactory(null);
            }
        };
        ibisSubcomponentFactoryProvider = new Provider<IbisModule.Subcomponent.Factory>() {
            @Override
            public IbisModule.Subcomponent.Factory get() {
                return new IbisSubcomponentFactory(null);
            }
        };
        heronSubcomponentFactoryProvider = new Provider<HeronModule.Subcomponent.Factory>() {
            @Override
            public HeronModule.Subcomponent.Factory get() {
                return new HeronSubcomponentFactory(null);
            }
        };
        ospreySubcomponentFactoryProvider = new Provider<OspreyModule.Subcomponent.Factory>() {
            @Override
            public OspreyModule.Subcomponent.Factory get() {
                return new OspreySubcomponentFactory(null);
            }
        };
        wrenSubcomponentFactoryProvider = new Provider<WrenModule.Subcomponent.Factory>() {
            @Override
            public WrenModule.Subcomponent.Factory get() {
                return new WrenSubcomponentFactory(null);
            }
        };
        ploverSubcomponentFactoryProvider = new Provider<PloverModule.Subcomponent.Factory>() {
            @Override
            public PloverModule.Subcomponent.Factory get() {
                return new PloverSubcomponentFactory(null);
            }
        };
        ravenSubcomponentFactoryProvider = new Provider<RavenModule.Subcomponent.Factory>() {
            @Override
            public RavenModule.Subcomponent.Factory get() {
                return new RavenSubcomponentFactory(null);
            }
        };
        robinSubcomponentFactoryProvider = new Provider<RobinModule.Subcomponent.Factory>() {
            @Override
            public RobinModule.Subcomponent.Factory get() {
                return new RobinSubcomponentFactory(null);
            }
        };
        gannetSubcomponentFactoryProvider = new Provider<GannetModule.Subcomponent.Factory>() {
            @Override
            public GannetModule.Subcomponent.Factory get() {
                return new GannetSubcomponentFactory(null);
            }
        };
        swallowSubcomponentFactoryProvider = new Provider<SwallowModule.Subcomponent.Factory>() {
            @Override
            public SwallowModule.Subcomponent.Factory get() {
                return new SwallowSubcomponentFactory(null);
            }
        };
        sparrowSubcomponentFactoryProvider = new Provider<SparrowModule.Subcomponent.Factory>() {
            @Override
            public SparrowModule.Subcomponent.Factory get() {
                return new SparrowSubcomponentFactory(null);
            }
        };
        finchSubcomponentFactoryProvider = new Provider<FinchModule.Subcomponent.Factory>() {
            @Override
            public FinchModule.Subcomponent.Factory get() {
                return new FinchSubcomponentFactory(null);
            }
        };
        // Start of the viewinjectors bindings. Each provider in this group builds a new factory
        // per call, the same as the groups before it.
        dahliaSubcomponentFactoryProvider = new Provider<DahliaModule.Subcomponent.Factory>() {
            @Override
            public DahliaModule.Subcomponent.Factory get() {
                return new DahliaSubcomponentFactory(null);
            }
        };
        daisySubcomponentFactoryProvider = new Provider<DaisyModule.Subcomponent.Factory>() {
            @Override
            public DaisyModule.Subcomponent.Factory get() {
                return new DaisySubcomponentFactory(null);
            }
        };
        lavenderSubcomponentFactoryProvider = new Provider<LavenderModule.Subcomponent.Factory>() {
            @Override
            public LavenderModule.Subcomponent.Factory get() {
                return new LavenderSubcomponentFactory(null);
            }
        };
        begoniaSubcomponentFactoryProvider = new Provider<BegoniaModule.Subcomponent.Factory>() {
            @Override
            public BegoniaModule.Subcomponent.Factory get() {
                return new BegoniaSubcomponentFactory(null);
            }
        };
        camelliaSubcomponentFactoryProvider = new Provider<CamelliaModule.Subcomponent.Factory>() {
            @Override
            public CamelliaModule.Subcomponent.Factory get() {
                return new CamelliaSubcomponentFactory(null);
            }
        };
        jasmineSubcomponentFactoryProvider = new Provider<JasmineModule.Subcomponent.Factory>() {
            @Override
            public JasmineModule.Subcomponent.Factory get() {
                return new JasmineSubcomponentFactory(null);
            }
        };
        lilacSubcomponentFactoryProvider = new Provider<LilacModule.Subcomponent.Factory>() {
            @Override
            public LilacModule.Subcomponent.Factory get() {
                return new LilacSubcomponentFactory(null);
            }
        };
        asterSubcomponentFactoryProvider = new Provider<AsterModule.Subcomponent.Factory>() {
            @Override
            public AsterModule.Subcomponent.Factory get() {
                return new AsterSubcomponentFactory(null);
            }
        };
        irisSubcomponentFactoryProvider = new Provider<IrisModule.Subcomponent.Factory>() {
            @Override
            public IrisModule.Subcomponent.Factory get() {
                return new IrisSubcomponentFactory(null);
            }
        };
        gardeniaSubcomponentFactoryProvider = new Provider<GardeniaModule.Subcomponent.Factory>() {
            @Override
            public GardeniaModule.Subcomponent.Factory get() {
                return new GardeniaSubcomponentFactory(null);
            }
        };
        freesiaSubcomponentFactoryProvider = new Provider<FreesiaModule.Subcomponent.Factory>() {
            @Override
            public FreesiaModule.Subcomponent.Factory get() {
                return new FreesiaSubcomponentFactory(null);
            }
        };
        lotusSubcomponentFactoryProvider = new Provider<LotusModule.Subcomponent.Factory>() {
            @Override
            public LotusModule.Subcomponent.Factory get() {
                return new LotusSubcomponentFactory(null);
            }
        };
        lilySubcomponentFactoryProvider = new Provider<LilyModule.Subcomponent.Factory>() {
            @Override
            public LilyModule.Subcomponent.Factory get() {
                return new LilySubcomponentFactory(null);
            }
        };
        roseSubcomponentFactoryProvider = new Provider<RoseModule.Subcomponent.Factory>() {
            @Override
            public RoseModule.Subcomponent.Factory get() {
                return new RoseSubcomponentFactory(null);
            }
        };
        poppySubcomponentFactoryProvider = new Provider<PoppyModule.Subcomponent.Factory>() {
            @Override
            public PoppyModule.Subcomponent.Factory get() {
                return new PoppySubcomponentFactory(null);
            }
        };
        mekongSubcomponentFactoryProvider = new Provider<MekongModule.Subcomponent.Factory>() {
            @Override
            public MekongModule.Subcomponent.Factory get() {
                return new MekongSubcomponentFactory(null);
            }
        };
        primroseSubcomponentFactoryProvider = new Provider<PrimroseModule.Subcomponent.Factory>() {
            @Override
            public PrimroseModule.Subcomponent.Factory get() {
                return new PrimroseSubcomponentFactory(null);
            }
        };
        tulipSubcomponentFactoryProvider = new Provider<TulipModule.Subcomponent.Factory>() {
            @Override
            public TulipModule.Subcomponent.Factory get() {
                return new TulipSubcomponentFactory(null);
            }
        };
        danubeSubcomponentFactoryProvider = new Provider<DanubeModule.Subcomponent.Factory>() {
            @Override
            public DanubeModule.Subcomponent.Factory get() {
                return new DanubeSubcomponentFactory(null);
            }
        };
        nileSubcomponentFactoryProvider = new Provider<NileModule.Subcomponent.Factory>() {
            @Override
            public NileModule.Subcomponent.Factory get() {
                return new NileSubcomponentFactory(null);
            }
        };
        orchidSubcomponentFactoryProvider = new Provider<OrchidModule.Subcomponent.Factory>() {
            @Override
            public OrchidModule.Subcomponent.Factory get() {
                return new OrchidSubcomponentFactory(null);
            }
        };
        gangesSubcomponentFactoryProvider = new Provider<GangesModule.Subcomponent.Factory>() {
            @Override
            public GangesModule.Subcomponent.Factory get() {
                return new GangesSubcomponentFactory(null);
            }
        };
        amazonSubcomponentFactoryProvider = new Provider<AmazonModule.Subcomponent.Factory>() {
            @Override
            public AmazonModule.Subcomponent.Factory get() {
                return new AmazonSubcomponentFactory(null);
            }
        };
        rhineSubcomponentFactoryProvider = new Provider<RhineModule.Subcomponent.Factory>() {
            @Override
            public RhineModule.Subcomponent.Factory get() {
                return new RhineSubcomponentFactory(null);
            }
        };
        volgaSubcomponentFactoryProvider = new Provider<VolgaModule.Subcomponent.Factory>() {
            @Override
            public VolgaModule.Subcomponent.Factory get() {
                return new VolgaSubcomponentFactory(null);
            }
        };
        peonySubcomponentFactoryProvider = new Provider<PeonyModule.Subcomponent.Factory>() {
            @Override
            public PeonyModule.Subcomponent.Factory get() {
                return new PeonySubcomponentFactory(null);
            }
        };
        violetSubcomponentFactoryProvider = new Provider<VioletModule.Subcomponent.Factory>() {
            @Override
            public VioletModule.Subcomponent.Factory get() {
                return new VioletSubcomponentFactory(null);
            }
        };
        sageSubcomponentFactoryProvider = new Provider<SageModule.Subcomponent.Factory>() {
            @Override
            public SageModule.Subcomponent.Factory get() {
                return new SageSubcomponentFactory(null);
            }
        };
        marigoldSubcomponentFactoryProvider = new Provider<MarigoldModule.Subcomponent.Factory>() {
            @Override
            public MarigoldModule.Subcomponent.Factory get() {
                return new MarigoldSubcomponentFactory(null);
            }
        };
        magnoliaSubcomponentFactoryProvider = new Provider<MagnoliaModule.Subcomponent.Factory>() {
            @Override
            public MagnoliaModule.Subcomponent.Factory get() {
                return new MagnoliaSubcomponentFactory(null);
            }
        };
        zinniaSubcomponentFactoryProvider = new Provider<ZinniaModule.Subcomponent.Factory>() {
            @Override
            public ZinniaModule.Subcomponent.Factory get() {
                return new ZinniaSubcomponentFactory(null);
            }
        };
        // Start of the extrainjectors bindings. These are the last assignments in the method. Once
        // this group has run, every provider this method covers is non-null.
        orionSubcomponentFactoryProvider = new Provider<OrionModule.Subcomponent.Factory>() {
            @Override
            public OrionModule.Subcomponent.Factory get() {
                return new OrionSubcomponentFactory(null);
            }
        };
        rigelSubcomponentFactoryProvider = new Provider<RigelModule.Subcomponent.Factory>() {
            @Override
            public RigelModule.Subcomponent.Factory get() {
                return new RigelSubcomponentFactory(null);
            }
        };
        polarisSubcomponentFactoryProvider = new Provider<PolarisModule.Subcomponent.Factory>() {
            @Override
            public PolarisModule.Subcomponent.Factory get() {
                return new PolarisSubcomponentFactory(null);
            }
        };
        lyraSubcomponentFactoryProvider = new Provider<LyraModule.Subcomponent.Factory>() {
            @Override
            public LyraModule.Subcomponent.Factory get() {
                return new LyraSubcomponentFactory(null);
            }
        };
        denebSubcomponentFactoryProvider = new Provider<DenebModule.Subcomponent.Factory>() {
            @Override
            public DenebModule.Subcomponent.Factory get() {
                return new DenebSubcomponentFactory(null);
            }
        };
        altairSubcomponentFactoryProvider = new Provider<AltairModule.Subcomponent.Factory>() {
            @Override
            public AltairModule.Subcomponent.Factory get() {
                return new AltairSubcomponentFactory(null);
            }
        };
        siriusSubcomponentFactoryProvider = new Provider<SiriusModule.Subcomponent.Factory>() {
            @Override
            public SiriusModule.Subcomponent.Factory get() {
                return new SiriusSubcomponentFactory(null);
            }
        };
        // This is the last assignment. A thread that sees this field as non-null has no guarantee
        // about the others unless it synchronizes with the initializing thread, because the writes
        // are plain field stores.
        vegaSubcomponentFactoryProvider = new Provider<VegaModule.Subcomponent.Factory>() {
            @Override
            public VegaModule.Subcomponent.Factory get() {
                return new VegaSubcomponentFactory(null);
            }
        };
    }
}

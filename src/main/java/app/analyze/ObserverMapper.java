/*
 * Recomputes a MediatorLiveData value whenever one input changes, pairing the incoming value with
 * the current value of the stored source LiveData. The integer kind picks how the two are
 * combined: an origin with a string, two origins, an angle type with an angle type array, a
 * classification with a category, or two strings. Kinds 3 and 4, 5 and 6, and 7 and 8 swap which
 * input arrives and which is read from source, so either input can drive the same combination.
 * Most cases publish through ViewUtils.setValueIfChanged, while kinds 1, 2 and 13 and the default
 * call setValue directly.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import model.Origin;
import app.geometry.AngleType;
import app.geometry.Category;
import app.geometry.Classification;
import app.units.ChainMeasure;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class ObserverMapper implements androidx.lifecycle.Observer {

    // Selects which source/result combination this observer handles
    public final int kind;
    /**
     * Receives the combined value; every case writes to it.
     */
    public final MediatorLiveData result;
    /**
     * The other input, read on every change; it may still be null, which most cases map to an
     * Unknown or unknown default before combining.
     */
    public final MutableLiveData source;

    public ObserverMapper(MediatorLiveData result, MutableLiveData source, int kind) {
        this.kind = kind;
        this.result = result;
        this.source = source;
    }

    /**
     * Differs from the other constructor only in argument order; both store the same three fields.
     */
    public ObserverMapper(MutableLiveData source, MediatorLiveData result, int kind) {
        this.kind = kind;
        this.source = source;
        this.result = result;
    }

    @Override
    public void onChanged(Object src) {
        // Any kind outside 0 to 13 falls to the default case, which treats both values as strings.
        switch (kind) {
            case 0: {
                String value = (String) src;
                Origin origin = (Origin) source.getValue();
                // A source with no origin yet is looked up as Unknown instead of failing.
                if (origin == null) {
                    origin = Origin.Unknown;
                }
                TriangleRepository repository = TriangleRepository.INSTANCE;
                ViewUtils.setValueIfChanged(result,
                        TriangleRepository.valueFor(origin, value));
                break;
            }

            case 1: {
                Origin origin = (Origin) src;
                boolean v;
                // The result is true if either origin is User; for example, an incoming Computer
                // with a User source gives true.
                if (origin == Origin.User) {
                    v = true;
                } else {
                    Origin o1 = (Origin) source.getValue();
                    // With no source origin yet, only the incoming origin counts, so the result is
                    // false here.
                    if (o1 == null) {
                        App app = App.instance;
                        v = false;
                    } else {
                        v = o1 == Origin.User;
                    }
                }
                // Written with setValue directly rather than through ViewUtils, unlike the
                // combining cases.
                result.setValue(v);
                break;
            }

            case 2: {
                Origin origin = (Origin) src;
                boolean v;
                // Same rule as kind 1: true when either origin is User.
                if (origin == Origin.User) {
                    v = true;
                } else {
                    Origin o0 = (Origin) source.getValue();
                    if (o0 == null) {
                        App app = App.instance;
                        v = false;
                    } else {
                        v = o0 == Origin.User;
                    }
                }
                result.setValue(v);
                break;
            }

            case 3: {
                AngleType angleType = (AngleType) src;
                // The single type always goes first and the array second, whichever of them
                // changed.
                Object combined = ChainMeasure.combineAngleTypes(angleType, (AngleType[]) source.getValue());
                ViewUtils.setValueIfChanged(result, combined);
                break;
            }

            case 4: {
                AngleType[] angleTypes = (AngleType[]) src;
                // Mirror of kind 3, keeping the same argument order.
                Object combined = ChainMeasure.combineAngleTypes((AngleType) source.getValue(), angleTypes);
                ViewUtils.setValueIfChanged(result, combined);
                break;
            }

            case 5: {
                Classification cls = (Classification) src;
                Category category = (Category) source.getValue();
                Triangle.AAO aao;
                // Until a category exists, the pair is reset to unknown on both sides, so the
                // incoming classification is dropped; for example, a known classification with no
                // category yields AAO(unknown, unknown).
                if (category != null) {
                    aao = new Triangle.AAO(cls, category);
                } else {
                    App app = App.instance;
                    aao = new Triangle.AAO(Classification.unknown, Category.unknown);
                }
                ViewUtils.setValueIfChanged(result, aao);
                break;
            }

            case 6: {
                Category cat = (Category) src;
                Classification cls = (Classification) source.getValue();
                Triangle.AAO aao;
                // Mirror of kind 5: without a classification, the incoming category is dropped as
                // well.
                if (cls != null) {
                    aao = new Triangle.AAO(cls, cat);
                } else {
                    App app = App.instance;
                    aao = new Triangle.AAO(Classification.unknown, Category.unknown);
                }
                ViewUtils.setValueIfChanged(result, aao);
                break;
            }

            case 7: {
                Origin origin = (Origin) src;
                Origin o1 = (Origin) source.getValue();
                if (o1 == null) {
                    o1 = Origin.Unknown;
                }
                Origin r;
                // Both User gives User; otherwise both known gives Computer, and any Unknown gives
                // Unknown. For example, User with Computer gives Computer, and User with Unknown
                // gives Unknown.
                if (origin == Origin.User && o1 == Origin.User) {
                    r = Origin.User;
                } else {
                    r = (origin != Origin.Unknown && o1 != Origin.Unknown)
                            ? Origin.Computer
                            : Origin.Unknown;
                }
                ViewUtils.setValueIfChanged(result, r);
                break;
            }

            case 8: {
                Origin origin = (Origin) src;
                Origin o0 = (Origin) source.getValue();
                if (o0 == null) {
                    o0 = Origin.Unknown;
                }
                Origin r;
                // Same rule as kind 7, with the two origins read from the other side.
                if (o0 == Origin.User && origin == Origin.User) {
                    r = Origin.User;
                } else {
                    r = (o0 != Origin.Unknown && origin != Origin.Unknown)
                            ? Origin.Computer
                            : Origin.Unknown;
                }
                ViewUtils.setValueIfChanged(result, r);
                break;
            }

            case 9: {
                Origin origin = (Origin) src;
                String s = (String) source.getValue();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                String resultValue = "";
                // The text is shown only once the origin is known; otherwise an empty string is
                // published, including when the text is null.
                if (origin != Origin.Unknown && s != null) {
                    resultValue = s;
                }
                ViewUtils.setValueIfChanged(result, resultValue);
                break;
            }

            case 10: {
                String s = (String) src;
                Origin origin = (Origin) source.getValue();
                String resultValue = "";
                // A missing origin counts as Unknown, so the result stays empty until the origin
                // arrives.
                if (origin == null) {
                    origin = Origin.Unknown;
                }
                TriangleRepository repository = TriangleRepository.INSTANCE;
                if (origin != Origin.Unknown && s != null) {
                    resultValue = s;
                }
                ViewUtils.setValueIfChanged(result, resultValue);
                break;
            }

            case 11: {
                Classification cls = (Classification) src;
                Category category = (Category) source.getValue();
                Triangle.AAO aao;
                // Same pairing as kind 5: no category means both parts reset to unknown.
                if (category != null) {
                    aao = new Triangle.AAO(cls, category);
                } else {
                    App app = App.instance;
                    aao = new Triangle.AAO(Classification.unknown, Category.unknown);
                }
                ViewUtils.setValueIfChanged(result, aao);
                break;
            }

            case 12: {
                Category cat = (Category) src;
                Classification cls = (Classification) source.getValue();
                Triangle.AAO aao;
                // Same pairing as kind 6: no classification means both parts reset to unknown.
                if (cls != null) {
                    aao = new Triangle.AAO(cls, cat);
                } else {
                    App app = App.instance;
                    aao = new Triangle.AAO(Classification.unknown, Category.unknown);
                }
                ViewUtils.setValueIfChanged(result, aao);
                break;
            }

            case 13: {
                String primary = (String) src;
                // The incoming string wins and the source value is the fallback; "a" incoming with
                // "b" in source gives "a".
                result.setValue(primary != null ? primary : (String) source.getValue());
                break;
            }

            default: {
                String secondary = (String) src;
                String primary = (String) source.getValue();
                // The priority is reversed here: the source string wins and the incoming value is
                // used only when the source is null.
                result.setValue(primary != null ? primary : secondary);
                break;
            }
        }
    }

}

/*
 * Holds one diagnosis entry, with a name, a probability and two URL strings, whose fields are
 * mapped to JSON keys for Gson, and turns the stored name into display text. getLocalName reads
 * the name on each call. For the code "en" it reformats the name by stripping digits and inserting
 * spaces before capitals. For any other code it looks up the lower-cased, trimmed name in a fixed
 * switch table of display strings, most written in Devanagari, and falls back to the same
 * reformatting when no key matches. The remaining members only store and return field values, and
 * a null name makes getLocalName return null.
 */
package com.valrorel.valrorel.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * String or a Double, both serializable, so no field blocks it.
 */
public class Disease implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key "Name", whatever the Java field is
     * called; getLocalName uses it as its lookup key.
     */
    @SerializedName("Name")
    private String name;

    /**
     * Boxed Double under the key "Probability", so it can hold null, for example after
     * setProbability(null); callers unboxing it into a double must allow for that.
     */
    @SerializedName("Probability")
    private Double probability;

    /**
     * Mapped to the JSON key "Url"; it is only stored and returned, and no URL format is checked
     * anywhere in this class.
     */
    @SerializedName("Url")
    private String htmlPageUrl;

    /**
     * Mapped to the JSON key "Icon"; like htmlPageUrl, nothing else in this class reads it.
     */
    @SerializedName("Icon")
    private String iconUrl;

    /**
     * Sets only name and probability; htmlPageUrl and iconUrl stay null until their setters are
     * called.
     */
    public Disease(String name, Double probability) {
        this.name = name;
        this.probability = probability;
    }

    /**
     * Used when no probability is known for the entry.
     */
    public Disease(String name) {
        this.name = name;
        // Stores -1.0 instead of null, so getProbability returns a non-null value for objects
        // built this way, and callers can recognise this case by that value.
        this.probability =-1.0;
    }

    /**
     * Returns the raw stored name, before any digit stripping or spacing; getLocalName builds its
     * display text from it.
     */
    public String getName() {
        return name;
    }

    /**
     * May return null, since setProbability accepts null, or the -1.0 set by the one-argument
     * constructor.
     */
    public Double getProbability() {
        return probability;
    }

    /**
     * Changing the name changes what getLocalName returns next, because that method reads the name
     * on every call and keeps no cached result.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * No range check is made; any Double, including null or a negative value, is stored as given.
     */
    public void setProbability(Double probability) {
        this.probability = probability;
    }

    /**
     * Builds the fallback display form of the name. It is private and only called from
     * getLocalName after the name has been checked for null; a null name would throw here because
     * replaceAll is called on it.
     */
    private String getNameWithSpaces() {
        // Removes every run of digits first, so numbers never appear in the display text or affect
        // the spacing step. Example: "Leaf2Mold" becomes "LeafMold".
        String nameWithoutNumbers = getName().replaceAll("\\d+", "");
        // Inserts a space before each capital letter that follows some other character. Matches do
        // not overlap, so "LeafMold" gives "Leaf Mold", but "ABC" gives "A BC" because the first
        // match consumes the B. A leading capital has nothing before it and gets no space.
        return nameWithoutNumbers.replaceAll("(.)([A-Z])", "$1 $2");
    }

    /**
     * Returns a display name for the given language code. Only the exact string "en" selects the
     * reformatted name; because equals is case-sensitive, "EN" and every other code, including an
     * empty one, go through the switch table. The table values are fixed and do not vary with
     * which non-"en" code was passed.
     */
    public String getLocalName(String languageCode) {
        // Assigned on every path below, in the first branch, in each case and in the default, so
        // the compiler accepts the final return without an initial value.
        String disease_name;
        // languageCode must not be null, because equals is called on it before anything else. The
        // null-name test sits in the same condition so that a null name never reaches toLowerCase
        // in the else branch; for a null name the result is null whatever the language.
        if (languageCode.equals("en") || getName() == null) {
            // The null test is repeated here because this branch is also entered for "en" with a
            // null name, where calling getNameWithSpaces would throw.
            disease_name = (getName() == null ? null : getNameWithSpaces());
        } else {
            // Only case and outer whitespace are normalised before matching. Example: "  LeafMold
            // " becomes "leafmold" and hits that case, but "Leaf Mold" becomes "leaf mold", keeps
            // its inner space, matches no key and reaches the default. Java rejects duplicate case
            // labels, so a new key must not repeat an existing one.
            switch (getName().toLowerCase().trim()) {

                // Stacked labels fall through to one shared assignment, so these four spellings
                // all give the same result; each break ends the switch so the next case's
                // assignment does not overwrite the value.
                case "spidermitetwospotted":
                case "spidermite":
                case  "twospottedspidermites":
                case "twospottedspidermite":
                     disease_name="स्पाइडर मइट";break;
                case "leafmold": disease_name="लीफ मोल्ड"; break;
                case "septorialleafspot": disease_name="सेप्टेरियल लीफ स्पॉट"; break;
                case "phosporousdeficiency":  disease_name="फास्फोरस की कमी"; break;
                case "bacteriacankeroftomato":  disease_name="बैक्टीरियल  कैनकर"; break;
                case "blackleg": disease_name="ब्लैक लेग"; break;
                case "blackrot":   disease_name="ब्लैक रोट"; break;
                case "cabbagemoth":   disease_name="मोथ"; break;
                case "cabbagewhitefly":   disease_name="वाइट फ्लाई"; break;
                case "africanmolecricket":   disease_name="अफ्रीकन मोल क्रिकेट"; break;
                case "algalleafspot":   disease_name="अलगल लीफ स्पॉट"; break;
                case "alternariabrownspot":    disease_name="अलटेरनेरिअ ब्राउन स्पॉट"; break;
                case "alternarialeafspot":   disease_name="अल्टेरनारिअ लीफ स्पॉट"; break;
                case "grayleafspot":  disease_name="ग्रे लीफ स्पॉट"; break;
                case "leaffolder":   disease_name="लीफ फोल्डर"; break;
                case "purpleblotch":  disease_name="पर्पल बलोच"; break;
                case "irisyellowspotvirus":  disease_name="आईरिस येलो स्पॉट वायरस"; break;
                // Two keys share one value by falling through, the same pattern as the spider mite
                // group above.
                case "angularleafspotdisease":
                case "angularleafspot": disease_name="एंगुलर लीफ स्पॉट"; break;
                case "anthracnoseofbanana":   disease_name="एन्थ्रक्नोस"; break;
                case "anthracnoseofblackgram": disease_name="\u090f\u0928\u094d\u0925\u094d\u0930\u0915\u094d\u0928\u094b\u0938 \u0911\u095e \u092c\u094d\u0932\u0948\u0915 \u0917\u094d\u0930\u093e\u092e"; break;
                case "anthracnoseofcitrus":  disease_name="\u090f\u0928\u094d\u0925\u094d\u0930\u0915\u094d\u0928\u094b\u0938 \u0911\u095e \u0938\u093e\u0907\u091f\u094d\u0930\u0938"; break;
                case "anthracnoseoflime":  disease_name="\u090f\u0928\u094d\u0925\u094d\u0930\u0915\u094d\u0928\u094b\u0938 \u0911\u095e \u0932\u093e\u0907\u092e"; break;
                case "anthracnose": disease_name="एन्थ्रक्नोस"; break;
                case "aphid": disease_name="एफिड"; break;
                // Some entries hold Latin-script text even on this non-English path; every table
                // value is returned as written, with no spacing or other formatting applied.
                case "ascochytablight": disease_name="ascochyta blight"; break;
                case "bacterialblight":disease_name="बैक्टीरियल ब्लाइट"; break;
                case "cercosporaleafblight": disease_name="सर्कोस्पोरा लीफ ब्लाइट"; break;
                case "powderymildew": disease_name="पाउडरी मिल्डू"; break;
                case "yellowleafvirus":  disease_name="येलो लीफ वायरस"; break;
                case "bacterialcanker": disease_name="बैक्टीरियल कैनकर"; break;
                case "bacterialleafblight": disease_name="बैक्टीरियल लीफ ब्लाइट"; break;
                case "leafblast":  disease_name="लीफ ब्लास्ट"; break;
                case "ricestemborer": disease_name="राइस स्टेम बोरर"; break;
                case "bacterialleafstreak": disease_name="बैक्टीरियल लीफ स्ट्रीक"; break;
                case "grasshopper": disease_name="ग्रास हॉपर"; break;
                case "bacterialpanicleblight":  disease_name="बैक्टीरियल पैनिकल ब्लाइट"; break;
                case "bacterialpustule": disease_name="बैक्टीरियल पसचूल"; break;
                case "bacterialsoftrotofbanana": disease_name="बैक्टीरियल सॉफ्ट रॉट"; break;
                case "bacterialsoftrot": disease_name="बैक्टीरियल सॉफ्ट रॉट"; break;
                case "bacterialspeck":  disease_name="बैक्टीरियल स्पेक"; break;
                case "bacterialspot":  disease_name="बैक्टीरियल स्पॉट"; break;
                case "bacterialstripe":   disease_name="बैक्टीरियल स्ट्राइप"; break;
                case "bacterialwilt": disease_name="बैक्टीरियल विल्ट"; break;
                case "bakanae": disease_name="बकने"; break;
                case "bananabractmosaicvirus":  disease_name="\u092c\u094d\u0930\u0947\u0915\u094d\u091f \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                // Different keys may map to identical strings, as here and at the cabbagemoth and
                // moth keys; each key is still a separate case.
                case "bananamoth": disease_name="मोथ"; break;
                case "bananarustthrips":  disease_name="रस्ट थ्रिप्स"; break;
                case "bananastreakvirus":  disease_name="स्ट्रीक वायरस"; break;
                case "beanbollworm": disease_name="बीन बॉलवर्म"; break;
                case "beancommonmosaicvirus":  disease_name="\u092c\u0940\u0928 \u0915\u0949\u092e\u0928 \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "beangoldenmosaicvirus": disease_name="\u092c\u0940\u0928 \u0917\u094b\u0932\u094d\u0921\u0928 \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "beanleafbeetle":disease_name="बीन लीफ बीटल"; break;
                case "beanleafroller": disease_name="बीन लीफरोलर"; break;
                case "beanrootrot":  disease_name="बीन रुट रॉट"; break;
                case "beanrust": disease_name="बीन रस्ट"; break;
                case "beanshootborer": disease_name="बीन शूट बोरर"; break;
                case "beetle":  disease_name="बीटल"; break;
                case "bitterrotonapple": disease_name="बिटर रॉट"; break;
                case "bitterrot": disease_name="बिटर रॉट"; break;
                case "blackcutworm": disease_name="ब्लैक कट वॉर्म"; break;
                case "blackscurf": disease_name="ब्लैक स्क्रफ"; break;
                case "blacksigatoka":  disease_name="ब्लैक सिगटोका"; break;
                case "blackspotdisease":  disease_name="ब्लैक स्पॉट डिजीज"; break;
                case "blast":   disease_name="ब्लास्ट"; break;
                case "blightofpepper":   disease_name="\u092c\u094d\u0932\u093e\u0907\u091f \u0911\u095e \u092a\u0947\u092a\u094d\u092a\u0930"; break;
                case "blight": disease_name="ब्लाइट"; break;
                case "blistermidge":  disease_name="ब्लिस्टर मिज"; break;
                case "blistermite": disease_name="ब्लिस्टर माइट"; break;
                case "blossomendrot": disease_name="ब्लॉसम एन्ड रॉट"; break;
                case "botryosphaeriadieback":  disease_name="बोटरयोसफैरिअ डाईबैक"; break;
                case "botrytisblight":disease_name="बोट्रिटिस ब्लाइट"; break;
                case "bottomrot": disease_name="बॉटम रॉट"; break;
                case "brightlinebrowneye": disease_name="ब्राइट लाइन ब्राउन ऑय"; break;
                case "brighttlinebrowneye":disease_name="ब्राइट लाइन ब्राउन ऑय"; break;
                case "broadmite": disease_name="ब्रॉड माइट"; break;
                case "brownplanthopper":  disease_name="ब्राउन प्लांट हॉपर"; break;
                case "brownspot":   disease_name="ब्राउन स्पॉट"; break;
                case "budnecrosis":  disease_name="बड नेक्रोसिस"; break;
                case "bunchytopvirus": disease_name="बंची टॉप वायरस"; break;
                case "calciumdeficiency":   disease_name="कैल्शियम डेफिशियेंसी"; break;
                case "caseworm":   disease_name="केस वॉर्म"; break;
                case "castorhairycaterpillar":   disease_name="कास्टर हेयरी कैटरपिलर"; break;
                case "cercosporaleafspotofgram":   disease_name="\u0938\u0930\u094d\u0915\u094b\u0938\u094d\u092a\u094b\u0930\u093e \u0932\u0940\u092b \u0938\u094d\u092a\u0949\u091f \u0911\u095e \u0917\u094d\u0930\u093e\u092e"; break;
                case "cercosporaleafspot":   disease_name="सर्कोस्पोरा लीफ स्पॉट"; break;
                case "charcoalrot":   disease_name="चारकोल रॉट"; break;
                case "charcoalstalkrot": disease_name="चारकोल स्टॉक रॉट"; break;
                case "chickpearust": disease_name="chickpea rust"; break;
                case "chillicercosporaleafspot":  disease_name="चिल्ली सर्कोस्पोरा लीफ स्पॉट"; break;
                // Keys may contain a hyphen, and since hyphens are not stripped from the incoming
                // name, it must carry the same hyphen to match.
                case "chillidamping-off": disease_name="चिल्ली डम्पिंग - ऑफ"; break;
                case "cigarendrot":  disease_name="सिगार एन्ड रॉट"; break;
                case "citrusblackspot": disease_name="साइट्रस ब्लैक स्पॉट"; break;
                case "codlingmoth":   disease_name="कोडलिंग मोथ"; break;
                case "commonbunt": disease_name="कॉमन बंट"; break;
                case "crownrot":  disease_name="क्राउन रॉट"; break;
                case "cucumberbeetle":  disease_name="कुकुम्बर बीटल"; break;
                case "cucumbermosaicvirusonbanana": disease_name="\u0915\u0941\u0915\u0941\u092e\u094d\u092c\u0930 \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "cutwormonbanana":  disease_name="कट वर्म"; break;
                case "cystnematode": disease_name="किस्त नेमाटोड"; break;
                case "damping-off": disease_name="डम्पिंग -ऑफ"; break;
                case "deadarmofgrapewine": disease_name="\u0921\u0947\u0921 \u0906\u0930\u094d\u092e \u0911\u095e \u0917\u0930\u0947\u092a \u0935\u093e\u0907\u0928"; break;
                case "diebackdisease": disease_name="डाईबैक डिजीज"; break;
                case "downeymildew":   disease_name="downey mildew"; break;
                case "downymildew": disease_name="डाउनी मिल्डू"; break;
                case "dwarfvirus": disease_name="ड्वार्फ वायरस"; break;
                case "earlyblight":  disease_name="अर्ली ब्लाइट"; break;
                case "ergot": disease_name="अरगट"; break;
                case "erminemoth": disease_name="अर्मिन मोथ"; break;
                case "eyespot": disease_name="ऑय स्पॉट"; break;
                case "fallarmyworm": disease_name="फॉल आर्मी वॉर्म"; break;
                case "falsesmut": disease_name="फाल्स स्मट"; break;
                case "feabeetle":  disease_name="फी बीटल"; break;
                case "fireblight": disease_name="फायर ब्लाइट"; break;
                case "fleabeetle": disease_name="\u095e\u094d\u0932\u0940 \u092c\u0940\u091f\u0932"; break;
                case "footrot": disease_name="फुट रॉट"; break;
                case "fruitborer":   disease_name="फ्रूट बोरर"; break;
                case "fruitfly":  disease_name="फ्रूट फ्लाई"; break;
                case "fruittreebarkbeetle": disease_name="फ्रूट ट्री बारक बीटल"; break;
                case "fruittreecanker":  disease_name="फ्रूट ट्री कैनकर"; break;
                case "fusariumwilt": disease_name="फुसेरियम विल्ट"; break;
                case "gallmidge": disease_name="गॉल मिज"; break;
                case "gallmite": disease_name="गॉल माइट"; break;
                case "grampodborer":    disease_name="ग्राम पोड बोरर"; break;
                case "greenleafhopper": disease_name="ग्रीन लीफ हॉपर"; break;
                case "greenmottlevirus":  disease_name="ग्रीन मोटल वायरस"; break;
                case "greenhousewhitefly":  disease_name="ग्रीनहाउस वाइट फ्लाई"; break;
                case "haloblight":  disease_name="हेलो ब्लाइट"; break;
                case "headsmut":  disease_name="हेड स्मट"; break;
                case "helicoverpa": disease_name="हेलिकॉवरपा"; break;
                case "hoppers": disease_name="होप्पेर्स"; break;
                case "irondeficiency": disease_name="आयरन डेफिशियेंसी"; break;
                case "jassids":  disease_name="जैसीड्स"; break;
                case "karnalbunt":  disease_name="कर्नल बंट"; break;
                case "lacebug":  disease_name="लैस बग"; break;
                case "lateandearlyleafspot": disease_name="लेट एंड अर्ली लीफ स्पॉट"; break;
                case "lateblight": disease_name="लेट ब्लाइट"; break;
                case "leafbeetle": disease_name="लीफ बीटल"; break;
                case "leafcurl":  disease_name="लीफ कर्ल"; break;
                case "leafeatingbeetle":   disease_name="लीफ ईटिंग बीटल"; break;
                case "leafminerflies":  disease_name="लीफ माइनर फ्लाई"; break;
                case "stemphyliumblight": disease_name="स्टेमफीलियम ब्लाइट"; break;
                // Matching is exact string equality, not prefix matching, so leafminer and
                // leafminerflies are independent entries and the order of cases has no effect on
                // the result.
                case "leafminer": disease_name="लीफ माइनर"; break;
                case "leafroller": disease_name="लीफ रोलर"; break;
                case "leafrust": disease_name="लीफ रस्ट"; break;
                case "leafscald": disease_name="लीफ स्केल्ड"; break;
                case "leafspot": disease_name="लीफ स्पॉट"; break;
                case "leaf-minerflies": disease_name="लीफ माइनर फ्लाई"; break;
                case "leafrollvirus": disease_name="लीफ रोल वायरस"; break;
                case "leekrust": disease_name="लीक रस्ट"; break;
                case "lesionnematode": disease_name="लेसियन नेमाटोड"; break;
                case "lessercornstalkborer":  disease_name="लैसर कॉर्न स्टॉक बोरर"; break;
                case "lessercornstalk": disease_name="लैसर कॉर्नस्टॉक"; break;
                case "looper": disease_name="लूपर"; break;
                case "loosesmut": disease_name="\u0932\u0942\u095b \u0938\u094d\u092e\u091f"; break;
                case "magnesiumdeficiency": disease_name="मैग्नीशियम डेफिशियेंसी"; break;
                case "malsecco": disease_name="मॉल सेको"; break;
                case "mealybug": disease_name="मीली बग"; break;
                case "melanose": disease_name="\u092e\u0947\u0932\u0928\u094b\u095b"; break;
                case "melonfruitfly": disease_name="मेलोन फ्रूट फ्लाई"; break;
                case "mokodisease": disease_name="मोको डिजीज"; break;
                case "mosaicvirus": disease_name="\u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "moth": disease_name="मोथ"; break;
                case "yellowmosaicvirus": disease_name="\u092f\u0947\u0932\u094b \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "mungbeanyellowmosaicvirus":   disease_name="\u092e\u0941\u0902\u0917 \u092c\u0940\u0928 \u092f\u0947\u0932\u094b \u092e\u094b\u095b\u0947\u0915 \u0935\u093e\u092f\u0930\u0938"; break;
                case "nitrogendeficiency":  disease_name="नाइट्रोजन डेफिशियेंसी"; break;
                case "northernstemcanker": disease_name="नॉर्थेर्न स्टेम कैनकर"; break;
                case "nutweevil":  disease_name="नट वीविल"; break;
                case "orientalfruitmoth":  disease_name="ओरिएण्टल फ्रूट मोथ"; break;
                case "panamadisease":  disease_name="पनामा डिजीज"; break;
                case "peabluebutterfly":   disease_name="पी ब्लू बटर फ्लाई"; break;
                case "pearust":  disease_name="पी रस्ट"; break;
                case "pearleafspot": disease_name="पीअर लीफ स्पॉट"; break;
                case "pearlmilletsmut": disease_name="पर्ल मिलेट स्मट"; break;
                case "penicilliumearrot": disease_name="पेनिसिलियम एअर रॉट"; break;
                case "phomablight": disease_name="फोमा ब्लाइट"; break;
                case "phosphorousdeficiency": disease_name="\u095e\u093e\u0938\u094d\u095e\u0930\u094b\u0938 \u0921\u0947\u092b\u093f\u0936\u093f\u092f\u0947\u0902\u0938\u0940"; break;
                case "phyllostictaleafspot": disease_name="फैलोस्टिक्टा लीफ स्पॉट"; break;
                case "phytophthorablight": disease_name="\u095e\u092f\u091f\u094b\u092b\u094d\u0925\u094b\u0930\u093e \u092c\u094d\u0932\u093e\u0907\u091f"; break;
                case "phytophthoragummosis": disease_name="\u095e\u092f\u091f\u094b\u092b\u094d\u0925\u094b\u0930\u093e \u0917\u0941\u092e\u094d\u092e\u094b\u0938\u093f\u0938"; break;
                case "phytophthorarootrot": disease_name="\u095e\u092f\u091f\u094b\u092b\u094d\u0925\u094b\u0930\u093e \u0930\u0941\u091f \u0930\u0949\u091f"; break;
                case "potassiumdeficiency": disease_name="पोटैशियम डेफिशियेंसी"; break;
                case "powderyscab": disease_name="पाउडरी स्कैब"; break;
                case "pseudostemweevil":  disease_name="स्युडोस्टेंम वीविल"; break;
                case "purpleseedstain": disease_name="पर्पल सीड स्टेन"; break;
                case "purplestemborer": disease_name="पर्पल स्टेम बोरर"; break;
                case "pyricularialeafspot": disease_name="पीरीकुलरिआ लीफ स्पॉट"; break;
                case "redrot": disease_name="रेड रॉट"; break;
                case "rhizoctoniaaerialblight": disease_name="रहिजोक्टोनिअ एरियल ब्लाइट"; break;
                case "ringspotvirus": disease_name="रिंग स्पॉट वायरस"; break;
                case "rootborer": disease_name="रुट बोरर"; break;
                case "rootrot": disease_name="रुट रॉट"; break;
                case "root-knotnematode": disease_name="रुट -क्नॉट नेमाटोड"; break;
                case "roughleafspot": disease_name="\u0930\u095e \u0932\u0940\u092b \u0938\u094d\u092a\u0949\u091f"; break;
                case "rustmite": disease_name="रस्ट माइट"; break;
                case "rustonblackgram": disease_name="रस्ट ब्लैक ग्राम"; break;
                case "rust": disease_name="रस्ट"; break;
                case "botrytisleafblight": disease_name="बोट्रिटिस लीफ ब्लाइट"; break;
                case "scab": disease_name="स्कैब"; break;
                case "seedborer": disease_name="सीड बोरर"; break;
                case "seedcornmaggot": disease_name="सीडकॉर्न मेगट"; break;
                case "septorialeafspot": disease_name="सेपटोरिअ लीफ स्पॉट"; break;
                case "septoriaspot": disease_name="सेपटोरिअ स्पॉट"; break;
                case "sheathblight": disease_name="शीथ ब्लाइट"; break;
                case "shootborer": disease_name="शूट बोरर"; break;
                case "shootpsyllid": disease_name="शूट साइलिड"; break;
                case "silverleaf": disease_name="सिल्वर लीफ"; break;
                case "silverscurf": disease_name="सिल्वर स्क्रफ"; break;
                case "silverleafwhitefly": disease_name="सिल्वर लीफ वाइट फ्लाई"; break;
                case "siverleafwhitefly": disease_name="सीवर लीफ वाइट फ्लाई"; break;
                case "snowmoldofcereals": disease_name="\u0938\u094d\u0928\u094b \u092e\u094b\u0932\u094d\u0921 \u0911\u095e \u0938\u0940\u0930\u093f\u092f\u0932\u094d\u0938"; break;
                case "sootymold": disease_name="सूटी मोल्ड"; break;
                case "sorghummidge": disease_name="सोरघम मिज"; break;
                case "southernarmyworm": disease_name="साउथर्न आर्मी वॉर्म"; break;
                case "soybeanlooper": disease_name="सोयाबीन लूपर"; break;
                case "soybeanstalkweevil":  disease_name="सोयाबीन स्टॉक वीविल"; break;
                case "spottedpodborer": disease_name="स्पॉटेड पोड बोरर"; break;
                case "spottedstemborer": disease_name="स्पॉटेड स्टेम बोरर"; break;
                case "stalkweevil": disease_name="स्टॉक वीविल"; break;
                case "stemborer": disease_name="स्टेम बोरर"; break;
                case "stemrot": disease_name="स्टेम रॉट"; break;
                case "stemrust": disease_name="स्टेम रस्ट"; break;
                case "sterilitymosaic": disease_name="\u0938\u094d\u091f\u0947\u0930\u093f\u0932\u093f\u091f\u0940 \u092e\u094b\u095b\u0947\u0915"; break;
                case "stinkbugs": disease_name="स्टिंक बग्स"; break;
                case "striga": disease_name="स्त्रीगा"; break;
                case "suddendeathsyndrome": disease_name="डेथ सिंड्रोम"; break;
                case "takeall": disease_name="टेक आल"; break;
                case "tanspot": disease_name="टेन स्पॉट"; break;
                case "targetspot": disease_name="टारगेट स्पॉट"; break;
                case "thrips": disease_name="थ्रिप्स"; break;
                case "tobaccobudworm": disease_name="टोबैको बुडवर्म"; break;
                case "tobaccocutworm": disease_name="तंबाकू कटवर्म"; break;
                case "tubermoth":  disease_name="टूबर मोथ"; break;
                case "tungro": disease_name="टुंग्रो"; break;
                case "turcicumleafblight": disease_name="टर्सिकम लीफ ब्लाइट"; break;
                case "tutaabsoluta": disease_name="टुटा अब्सोलुटा"; break;
                case "udbattadisease": disease_name="उद्बत्ता डिजीज"; break;
                case "urdbeanleafcrinklevirus": disease_name="उर्द बीन लीफ क्रिंकल वायरस"; break;
                case "variegatedgrasshopper": disease_name="वरीयगेटेड ग्रास हॉपर"; break;
                // This key contains an inner space, so it only matches a name whose trimmed,
                // lower-cased form has that exact space; the output of getNameWithSpaces is never
                // fed into this switch.
                case "velvetbean moth": disease_name="वेलवेट बीन मोथ"; break;
                case "verticiliumwilt": disease_name="verticilium wilt"; break;
                case "verticilliumwilt": disease_name="वर्टिसिलियम विल्ट"; break;
                case "whitegrub": disease_name="वाइट ग्रब"; break;
                case "whiterot": disease_name="वाइट रॉट"; break;
                case "whitefly": disease_name="वाइट फ्लाई"; break;
                case "wintermoth": disease_name="विंटर मोथ"; break;
                case "woollyaphid": disease_name="वूल्ली एफिड"; break;
                // The value mixes a Latin letter with Devanagari text and is returned exactly as
                // written.
                case "xvirus": disease_name="X वायरस"; break;
                case "yvirus": disease_name="Y वायरस"; break;
                case "yellowdwarfvirus": disease_name="येलो ड्वार्फ वायरस"; break;
                case "yellowleafcurl": disease_name="येलो लीफ कर्ल"; break;
                case "yellowleafcurlvirus": disease_name="येलो लीफ कर्ल वायरस"; break;
                case "yellowmottlevirus": disease_name="येलो मोटल वायरस"; break;
                case "yellowsigatoka": disease_name="येलो सिगटोका"; break;
                case "yellowstemborer": disease_name="येलो स्टेम बोरर"; break;
                case "yellowstriperust": disease_name="येलो स्ट्राइप रस्ट"; break;
                // Like every key, this one holds only lower-case characters; a key containing
                // capitals could never match, because the switched value has already been
                // lower-cased.
                case "zincdeficiency": disease_name="जिंक की कमी"; break;
                case "zonateleafspot": disease_name="जोनेट लीफ स्पॉट"; break;

                // Any name without a table entry falls back to the English-style formatting.
                // Example: "LeafMold1" lower-cases to "leafmold1", matches no key, and comes back
                // as "Leaf Mold" even though a non-English code was passed; an empty name returns
                // an empty string.
                default: disease_name = getNameWithSpaces();
            }
        }
        // Null only when the stored name is null; otherwise it is either a table value or the
        // reformatted name, so an unknown name never causes an exception.
        return disease_name;
    }

    /**
     * Returns what Gson read from the "Url" key or what was set here; neither constructor sets it,
     * so it is null until one of those happens.
     */
    public String getHtmlPageUrl() {
        return htmlPageUrl;
    }

    /**
     * Stored as given with no check, replacing any value read from JSON.
     */
    public void setHtmlPageUrl(String htmlPageUrl) {
        this.htmlPageUrl = htmlPageUrl;
    }

    /**
     * Same pattern as getHtmlPageUrl, for the "Icon" key; null until a value is read or set.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Stored as given with no check, replacing any value read from JSON.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

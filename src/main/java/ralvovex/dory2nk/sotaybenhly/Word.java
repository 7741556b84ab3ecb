/*
 * Holds one record: an int id plus fourteen text fields. Each field has a getter that returns it
 * and a setter that overwrites it, with no other logic. Because it implements Serializable, a
 * record can be passed whole through Java object serialization.
 */
package ralvovex.dory2nk.sotaybenhly;

import java.io.Serializable;

/**
 * None of the fields is transient, so serialization writes every one of them.
 */
public class Word implements Serializable{
    /**
     * Starts at 0 until setId is called. All fields are package-private, so other code in this
     * package can read or write them directly without going through the accessors.
     */
    int id;
    /**
     * This and every other String field stays null until its setter is called, so the matching
     * getter returns null up to then.
     */
    String word;
    String result;
    String definition;
    String symptoms;
    String causes;
    String risk;
    String complications;
    String preparing;
    String tests;
    String treatment;
    String lifestyle;
    String alternative;
    String coping;
    String prevention;



    /**
     * Leaves all fields at their defaults; callers fill the record through the setters.
     */
    public Word() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
    /**
     * From here on the accessor names keep the field name in lower case after get or set, so any
     * code that looks accessors up by name must use exactly these spellings.
     */
    public String getdefinition() {
        return definition;
    }

    public void setdefinition(String definition) {
        this.definition = definition;
    }
    public String getsymptoms() {
        return symptoms;
    }

    public void setsymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getcauses() {
        return causes;
    }

    public void setcauses(String causes) {
        this.causes = causes;
    }
    public String getrisk() {
        return risk;
    }

    public void setrisk(String risk) {
        this.risk = risk;
    }
    public String getcomplications() {
        return complications;
    }

    public void setcomplications(String complications) {
        this.complications = complications;
    }
    public String getpreparing() {
        return preparing;
    }

    public void setpreparing(String preparing) {
        this.preparing = preparing;
    }
    public String gettests() {
        return tests;
    }

    public void settests(String tests) {
        this.tests = tests;
    }

    public String gettreatment() {
        return treatment;
    }

    public void settreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getlifestyle() {
        return lifestyle;
    }

    public void setlifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }
    public String getalternative() {
        return alternative;
    }

    public void setalternative(String alternative) {
        this.alternative = alternative;
    }
    public String getcoping() {
        return coping;
    }

    public void setcoping(String coping) {
        this.coping = coping;
    }
    public String getprevention() {
        return prevention;
    }

    /**
     * Like every setter here, it stores the value unchanged, including null or empty strings.
     */
    public void setprevention(String prevention) {
        this.prevention = prevention;
    }
}

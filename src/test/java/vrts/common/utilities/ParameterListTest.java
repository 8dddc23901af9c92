package vrts.common.utilities;

import java.io.IOException;

import org.junit.Test;

/** A parameter line with a token that is no key=value pair is an input error. */
public class ParameterListTest {

    @Test(expected = IOException.class)
    public void aTokenWithoutKeyAndValueIsAnInputError() throws Exception {
        // Tokens such as "VI" carry no '=', so the constructor must throw.
        new ParameterList("GLOBALS RMS=1 VI 1");
    }
}
